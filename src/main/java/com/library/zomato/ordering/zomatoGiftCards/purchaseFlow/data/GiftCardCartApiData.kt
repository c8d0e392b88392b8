package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/** The gift card cart as the cart call returns it: the snippets the cart page shows. */
data class GiftCardCartApiData(
    @SerializedName("results")
    @Expose
    val results: List<SnippetResponseData>? = null
) : Serializable
