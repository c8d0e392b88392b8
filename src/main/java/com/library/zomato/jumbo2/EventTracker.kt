package com.library.zomato.jumbo2

/** Tracks built events; each is recorded through [JumboTracker]. */
object EventTracker {

    @JvmStatic
    fun trackEvent(event: Any?) = JumboTracker.track(event)

    /** Records [event] under [tag]. */
    @JvmStatic
    fun track(event: Any?, tag: String?) = JumboTracker.track(event, tag)
}
