package com.application.zomato.utils

import android.util.Log
import com.library.zomato.jumbo2.JumboTracker

/**
 * Reports caught exceptions that the app survives: each is written to the log under [tag] (or a
 * default tag) and recorded by the tracker.
 */
object CrashLogger {

    private const val DEFAULT_TAG = "CrashLogger"

    @JvmStatic
    fun logException(e: Throwable?, tag: String?) {
        Log.e(tag ?: DEFAULT_TAG, e?.message ?: "exception", e)
        JumboTracker.logException(e)
    }

    @JvmStatic
    fun logCrash(e: Throwable?, tag: String?) = logException(e, tag)
}
