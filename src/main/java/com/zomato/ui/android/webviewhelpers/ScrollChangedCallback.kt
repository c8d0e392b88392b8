package com.zomato.ui.android.webviewhelpers

/** Hears the scroll position of a web view: the new top and bottom edges of the shown part. */
interface ScrollChangedCallback {
    fun onScrollChanged(newTop: Int, newBot: Int)
}
