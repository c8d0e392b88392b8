package com.calvizo.calvizoCommonsKit.models

/**
 * How a snippet list is set up: the snippet types that stick to the top while scrolling, and the
 * snippet types that take the list's full width (empty sets: none).
 */
data class RecyclerViewConfig(
    val stickySnippetTypes: Set<String> = emptySet(),
    val fullSpanSnippetTypes: Set<String> = emptySet()
)
