package com.library.zomato.ordering.location.search

/** How the location search opens: the normal list, straight to a result, by voice, or not at all (INVALID). */
enum class SearchType {
    DEFAULT,
    DIRECT,
    VOICE_TO_SEARCH,
    INVALID
}
