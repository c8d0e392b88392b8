package com.zomato.ui.atomiclib.utils.rv

import androidx.recyclerview.widget.RecyclerView

/** Scroll listener helpers. */
object ScrollListenerUtils {
    /** A scroll listener that hands every scroll event on to [listener]. */
    @JvmStatic
    fun wrap(listener: RecyclerView.OnScrollListener): RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                listener.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                listener.onScrollStateChanged(recyclerView, newState)
            }
        }
}
