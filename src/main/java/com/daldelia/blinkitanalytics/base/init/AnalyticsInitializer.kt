package com.daldelia.blinkitanalytics.base.init

/**
 * Logs exceptions raised while building or sending analytics events.
 */
fun interface AnalyticsExceptionLogger {
    fun logAndPrintException(e: Throwable)
}

/**
 * Holds what the analytics library was initialised with. Every logger name the callers use points
 * at the same exception logger; it is null until the host app sets it.
 */
object AnalyticsInitializer {
    @JvmStatic
    var exceptionLogger: AnalyticsExceptionLogger? = null

    val logger: AnalyticsExceptionLogger? get() = exceptionLogger
    val callback: AnalyticsExceptionLogger? get() = exceptionLogger
    val crashLogger: AnalyticsExceptionLogger? get() = exceptionLogger
    val analyticsLogger: AnalyticsExceptionLogger? get() = exceptionLogger
    val analyticsCallback: AnalyticsExceptionLogger? get() = exceptionLogger
}
