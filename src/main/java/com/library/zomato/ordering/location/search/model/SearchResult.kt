package com.library.zomato.ordering.location.search.model

/**
 * Outcome of one location search: whether it succeeded, the text searched, how many suggestions
 * came back, and on failure the server's message and its total count (as text, for tracking).
 */
class SearchResult(
    val success: Boolean,
    val searchText: String,
    val resultCount: Int,
    val message: String?,
    val totalCount: String?
)
