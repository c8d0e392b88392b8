package com.zomato.ui.android.overlay

import android.util.Log

/**
 * Events of the error-page overlay (taps on an active order or on support). Analytics is not
 * wired into this build, so events are written to the log.
 */
object OverlayTracker {
    @JvmStatic
    fun trackEvent(event: String, var1: String?, var2: String?, var3: String?) {
        Log.d("OverlayTracker", "$event $var1 $var2 $var3")
    }
}
