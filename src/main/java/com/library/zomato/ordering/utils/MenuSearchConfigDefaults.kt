package com.library.zomato.ordering.utils

import com.library.zomato.ordering.offlineSearchManager.models.QueryMatcherNetworkConfigData
import com.library.zomato.ordering.offlineSearchManager.queryMatcher.QueryMatcherIdentifier
import java.util.Locale

/** Matchers offline menu search uses when the server sends none. */
object MenuSearchConfigDefaults {

    private const val KEYWORD_PARTIAL_MATCHER_THRESHOLD = 65.0
    private const val KEYWORD_FUZZY_MATCHER_THRESHOLD = 70.0
    private const val MENU_ITEM_PARTIAL_MATCHER_THRESHOLD = 60.0
    private const val MENU_ITEM_FUZZY_MATCHER_THRESHOLD = 70.0

    private fun matcher(identifier: QueryMatcherIdentifier, weight: Float, threshold: Double) =
        QueryMatcherNetworkConfigData(identifier.name.lowercase(Locale.getDefault()), weight, threshold)

    /** Keywords: prefix first, then partial and fuzzy hits at lower weights. */
    fun getDefaultKeywordMatchers(): List<QueryMatcherNetworkConfigData?> = listOf(
        matcher(QueryMatcherIdentifier.PREFIX_MATCHER, 1f, 100.0),
        matcher(QueryMatcherIdentifier.PARTIAL_MATCHER, .8f, KEYWORD_PARTIAL_MATCHER_THRESHOLD),
        matcher(QueryMatcherIdentifier.FUZZY_MATCHER, .6f, KEYWORD_FUZZY_MATCHER_THRESHOLD)
    )

    /** Menu items: prefix, partial and fuzzy, in that order of weight. */
    fun getDefaultMenuItemMatchers(): List<QueryMatcherNetworkConfigData?> = listOf(
        matcher(QueryMatcherIdentifier.PREFIX_MATCHER, 1f, 100.0),
        matcher(QueryMatcherIdentifier.PARTIAL_MATCHER, .8f, MENU_ITEM_PARTIAL_MATCHER_THRESHOLD),
        matcher(QueryMatcherIdentifier.FUZZY_MATCHER, .6f, MENU_ITEM_FUZZY_MATCHER_THRESHOLD)
    )
}
