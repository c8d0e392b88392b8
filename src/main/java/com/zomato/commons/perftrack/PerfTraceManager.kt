package com.zomato.commons.perftrack

/** Measures named stages of the app; see [PerfTracker]. */
object PerfTraceManager {
    @JvmStatic
    fun startTrace(name: String) = PerfTracker.startTrace(name)

    @JvmStatic
    fun stopTrace(name: String, attributes: Map<String, Any?>?) = PerfTracker.stopTrace(name, attributes)
}
