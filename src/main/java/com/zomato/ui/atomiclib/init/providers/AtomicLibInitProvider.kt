package com.zomato.ui.atomiclib.init.providers

import com.google.gson.Gson
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PerformanceAnalysisTrackerConfig

/**
 * What the app gives the design system at start-up: logging, analytics, the shared Gson and the
 * list performance tracing setup.
 */
interface AtomicLibInitProvider {
    fun log(message: String)
    fun log(tag: String?, message: String)
    fun logException(throwable: Throwable)
    fun logAndPrintException(throwable: Throwable)
    fun getAnalyticsTracker(): AnalyticsTracker?
    fun getGson(): Gson?
    fun getPerformanceAnalysisTrackerConfig(): PerformanceAnalysisTrackerConfig?

    /** Whether text and icons may be drawn by the static layout views instead of TextViews. */
    fun isStaticViewsEnabled(): Boolean = false
}
