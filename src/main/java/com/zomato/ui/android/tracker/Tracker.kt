package com.zomato.ui.android.tracker

import android.util.Log
import com.zomato.commons.common.TrackingEvent

/**
 * Sends tracking events. Analytics is not wired into this build, so events are written to the
 * log only.
 */
object Tracker {
    @JvmStatic
    fun track(event: TrackingEvent?) {
        event ?: return
        Log.d("Tracker", event.toString())
    }
}
