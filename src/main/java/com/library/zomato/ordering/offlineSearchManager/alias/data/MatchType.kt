package com.library.zomato.ordering.offlineSearchManager.alias.data

/** How an offline search hit matched: the query itself, an alias of the name, or a similar word; [value] keys the bolded words. */
enum class MatchType(val value: String) {
    QUERY("query"),
    ALIAS("alias"),
    SIMILAR("similar")
}
