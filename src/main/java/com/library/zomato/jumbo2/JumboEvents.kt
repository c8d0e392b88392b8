package com.library.zomato.jumbo2

/** Sends built tracking rows; each is recorded through [JumboTracker]. */
object JumboEvents {

    @JvmStatic
    fun send(event: Any?) = JumboTracker.track(event)
}
