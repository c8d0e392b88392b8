package com.library.zomato.ordering.referralScratchCard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

/**
 * Payload of a page refresh event. [page] names the page (or the reason, such as
 * "refresh_event_card_scratched") that listeners compare against; [apiCallData] is the call that
 * triggered it, when there is one.
 */
data class RefreshPageData(
    @Expose
    @SerializedName("page")
    val page: String? = null,
    @Expose
    @SerializedName("api_call_data")
    val apiCallData: ApiCallActionData? = null
) : ActionData, Serializable
