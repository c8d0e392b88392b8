package com.zomato.ui.android.tracker

import android.util.Log

/** App-level analytics events. Analytics is not wired into this build: events go to the log. */
object AppTracker {

    /** The outcome of an in-app update flow ("RESULT_OK", "RESULT_CANCELED", ...). */
    @JvmStatic
    fun trackInAppUpdateResult(result: String) {
        Log.d("AppTracker", "in_app_update_result $result")
    }
}
