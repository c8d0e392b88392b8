package com.application.zomato.utils

/** Reports errors the app recovers from; they go the same way as [CrashLogger]'s. */
object ErrorLogger {

    @JvmStatic
    fun logException(e: Throwable?, tag: String?) = CrashLogger.logException(e, tag)
}
