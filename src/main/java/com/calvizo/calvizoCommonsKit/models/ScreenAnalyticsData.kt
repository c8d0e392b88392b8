package com.calvizo.calvizoCommonsKit.models

/**
 * What a screen adds to its analytics: [screenAttributes] go with the screen's own events,
 * [commonAttributes] with every event sent from it.
 */
data class ScreenAnalyticsData(
    val screenAttributes: Map<String, Any?> = emptyMap(),
    val commonAttributes: Map<String, Any?> = emptyMap()
)
