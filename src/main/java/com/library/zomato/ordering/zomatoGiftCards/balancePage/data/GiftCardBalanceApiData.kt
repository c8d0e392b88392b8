package com.library.zomato.ordering.zomatoGiftCards.balancePage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The gift card balance call: the page in [response], or the snippet shown in its place when the
 * page cannot be built ([errorSnippetData]).
 */
class GiftCardBalanceApiData(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("response") val response: GiftCardBalanceResponseData? = null,
    @Expose @SerializedName("error_snippet") val errorSnippetData: SnippetResponseData? = null
) : BaseTrackingData(), Serializable
