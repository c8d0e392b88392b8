package com.zomato.ui.atomiclib.utils.rv

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Builds list scroll listeners that report in terms of the visible row range. */
object RvScrollListenerHelper {

    /** Hears a list scroll. Every method has an empty default. */
    interface Listener {
        /** The list moved by [dx], [dy]; [firstVisible] / [lastVisible] are -1 without a linear layout manager. */
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int, firstVisible: Int, lastVisible: Int) {}

        /** The scroll state changed to [newState] (RecyclerView.SCROLL_STATE_*). */
        fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

        /** The list came to rest ([RecyclerView.SCROLL_STATE_IDLE]) showing rows [firstVisible]..[lastVisible]. */
        fun onScrollSettled(recyclerView: RecyclerView, firstVisible: Int, lastVisible: Int) {}
    }

    /** A scroll listener passing every scroll of the list to [listener]; a null listener hears nothing. */
    @JvmStatic
    fun createScrollListener(listener: Listener?): RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager
                listener?.onScrolled(
                    recyclerView, dx, dy,
                    manager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION,
                    manager?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION
                )
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                listener?.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val manager = recyclerView.layoutManager as? LinearLayoutManager
                    listener?.onScrollSettled(
                        recyclerView,
                        manager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION,
                        manager?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION
                    )
                }
            }
        }
}
