package com.library.zomato.ordering.offlineSearchManager.queryMatcher

/** The ways offline menu search matches a query against item names; the lower-case name is the config key. */
enum class QueryMatcherIdentifier {
    COMPLETE_MATCHER,
    PREFIX_MATCHER,
    PARTIAL_MATCHER,
    FUZZY_MATCHER
}
