package com.zomato.ui.atomiclib.utils

import androidx.recyclerview.widget.RecyclerView

/** Runs [onScrollEnd] once, the next time [recyclerView] comes to rest after scrolling. */
class ScrollEndHelper(val recyclerView: RecyclerView) {

    var onScrollEnd: (() -> Unit)? = null

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val action = onScrollEnd
                    onScrollEnd = null
                    action?.invoke()
                }
            }
        })
    }

    /** Drops a pending [onScrollEnd]. */
    fun reset() {
        onScrollEnd = null
    }
}
