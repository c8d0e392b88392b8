package com.zomato.ui.atomiclib.utils

/** Scrolling helpers of lists. */
object ScrollUtils {
    /** Hears that a list has finished scrolling to where it was sent and is ready. */
    interface ScrollReadyListener {
        fun onScrollReady()
    }
}
