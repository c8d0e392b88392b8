package com.library.zomato.ordering.searchv14

/** Where the user came into the search results from, as reported in search tracking events. */
enum class EnterSourceForTracking {
    SEARCH
}
