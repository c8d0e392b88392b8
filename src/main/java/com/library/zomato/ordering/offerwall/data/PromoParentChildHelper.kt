package com.library.zomato.ordering.offerwall.data

import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/*
this class denotes a brand obj data, that related to a promo object(parent object)
 */
data class PromoParentChildHelper (
    val parent: SnippetResponseData? = null, // denotes the brand data
    var parentId: String?=null, // denotes the id of the parent obj
    var additionalInfoFetchedCount: Int? = null, // how many tnc object has already been processed
    val childCount: Int? = null, // how many tnc object this brand obj has
    var maxSavingsValue: Double? =null, // max saving value of a promo obj
    var maxSavingsChildIndex: Int?=null, // index at which tnc obj holds the max saving value
    var childrenProcessed: Boolean?=null // if all the tnc obj has been processed and mapping is done, then true else false
    ): Serializable
