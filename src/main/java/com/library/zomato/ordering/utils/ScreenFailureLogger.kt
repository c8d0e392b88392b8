package com.library.zomato.ordering.utils

/** Logs a failed screen action: which screen, what failed, the endpoint that failed and why. */
object ScreenFailureLogger {

    @JvmStatic
    fun logScreenFailure(type: SCREEN_FAILURE_TYPE, message: String?, endpoint: String?, reason: String?) {
        ScreenFailureTracker.trackScreenFailure(type, message, endpoint, reason, null)
    }
}
