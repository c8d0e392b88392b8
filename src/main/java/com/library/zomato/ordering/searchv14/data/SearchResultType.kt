package com.library.zomato.ordering.searchv14.data

/** The kind of listing a search page shows beyond restaurants: a collection or events. */
enum class SearchResultType {
    COLLECTION_V2,
    EVENTS
}
