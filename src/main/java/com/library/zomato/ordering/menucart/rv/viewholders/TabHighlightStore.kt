package com.library.zomato.ordering.menucart.rv.viewholders

/**
 * A tab item that reports taps on itself: [listener] gets the tab's [data].
 */
interface TabHighlightStore {

    interface Listener {
        fun onItemClicked(data: Any?)
    }

    val listener: Listener
    val data: Any?
}
