package com.zomato.commons.perftrack

/** Measures named stages of the app; see [PerfTracker]. */
object PerformanceTracker {
    @JvmStatic
    fun startTracking(name: String) = PerfTracker.startTrace(name)

    @JvmStatic
    fun stopTracking(name: String, attributes: Map<String, Any?>?) = PerfTracker.stopTrace(name, attributes)
}
