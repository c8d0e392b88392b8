package com.library.zomato.ordering.offlineSearchManager.alias.data

import java.io.Serializable

/** What an offline menu search matched for a dish: [matchWord] is the word of the query it matched on, sent with the search impression. */
data class MenuSearchTrackingData(
    val matchWord: String? = null
) : Serializable
