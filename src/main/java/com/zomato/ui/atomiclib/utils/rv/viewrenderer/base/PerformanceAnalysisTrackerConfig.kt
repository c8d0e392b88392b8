package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/**
 * Which tracing the adapter does around creating and binding a renderer's view holders: systrace
 * sections, method tracing, and time tracking under a log tag. All off by default.
 */
data class PerformanceAnalysisTrackerConfig(
    val enableCreateTrace: Boolean = false,
    val createTraceName: String? = null,
    val enableCreateMethodTracing: Boolean = false,
    val createMethodTracingName: String? = null,
    val createTrackerTag: String? = null,
    val enableBindTrace: Boolean = false,
    val bindTraceName: String? = null,
    val enableBindMethodTracing: Boolean = false,
    val bindMethodTracingName: String? = null,
    val bindTrackerTag: String? = null,
    val enableTimeTracking: Boolean = false
)
