package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.util.Log

/** The running trackers, by the hash of what they time; [endTracking] logs and drops one. */
object PerformanceAnalysisRegistry {
    val trackers: HashMap<Int, PerformanceAnalysisTracker> = HashMap()

    /** Logs how long the tracker under [key] ran, under its tag, with [name] of what ran. */
    fun endTracking(key: Int, name: String?) {
        val tracker = trackers.remove(key) ?: return
        if (!tracker.enabled) return
        val elapsed = System.currentTimeMillis() - tracker.startTime
        Log.d(tracker.tag ?: "PerformanceAnalysis", "$name took $elapsed ms")
    }
}
