package com.zomato.ui.android.tracker

import com.zomato.commons.common.TrackingEvent

/** The app's event tracker; forwards to [Tracker]. */
object ZTracker {
    @JvmStatic
    fun track(event: TrackingEvent?) = Tracker.track(event)
}
