package com.zomato.android.zcommons.scrollView

/** Hears that a scrolling view moved; gets the previous scroll position. */
interface OnScrollChangedCallback {
    fun onScrollChanged(oldX: Int, oldY: Int)
}
