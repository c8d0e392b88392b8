package com.zomato.android.zcommons.scrollView

/** Hears that a scrolling view moved; gets the new scroll position. */
interface OnScrollChangedCallback {
    fun onScrollChanged(x: Int, y: Int)
}
