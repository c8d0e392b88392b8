package com.calvizo.calvizoCommonsKit.models

/** What a screen adds to its screen visit event (the product a page shows, say). */
data class ScreenEventData(
    val payload: Map<String, Any?> = emptyMap()
)
