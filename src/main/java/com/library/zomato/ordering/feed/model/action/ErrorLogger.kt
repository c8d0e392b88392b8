package com.library.zomato.ordering.feed.model.action

import android.util.Log

/** Writes errors that the caller handles itself (it rethrows or recovers) to the device log. */
object ErrorLogger {

    private const val TAG = "ErrorLogger"

    @JvmStatic
    fun logError(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }
}
