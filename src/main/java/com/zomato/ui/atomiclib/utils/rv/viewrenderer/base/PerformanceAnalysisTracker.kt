package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/** Times one create or bind; [enabled] false makes it do nothing. */
class PerformanceAnalysisTracker(val enabled: Boolean, val tag: String?) {
    var startTime: Long = 0L
}
