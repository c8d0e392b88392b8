package com.application.zomato.utils

/** Reports an exception the app caught and went on from; it goes the way of [CrashLogger]. */
object ErrorReporter {

    @JvmStatic
    fun report(e: Throwable?, tag: String?) = CrashLogger.logException(e, tag)
}
