package com.zomato.ui.lib.organisms.snippets.imagetext.type19

/**
 * Told by [AutoScrollTimerTask] each time the auto-scroll period of a carousel elapses.
 */
interface CarouselScrollListener {
    fun onAutoScrollTick()
}
