package com.zomato.ui.atomiclib.utils

/** Data of a pager or list that scrolls by itself unless [shouldAutoScroll] is false (null means yes). */
interface AutoScrollable {
    val shouldAutoScroll: Boolean?
}
