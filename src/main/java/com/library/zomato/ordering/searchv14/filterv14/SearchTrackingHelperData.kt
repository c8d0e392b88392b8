package com.library.zomato.ordering.searchv14.filterv14

import java.io.Serializable

/**
 * Where a filter rail is shown, as its tracking events report it: the tab/sub-tab id and the
 * screen name.
 */
data class SearchTrackingHelperData(
    val tabSubTabID: String? = null,
    val screenName: String? = null
) : Serializable
