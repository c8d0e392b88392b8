package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The gift card order summary page, polled until [status] is "success": its snippets, header and
 * bottom button, and how to poll again ([pollingData]). The response doubles as the page's
 * impression tracking payload.
 */
class GiftCardOrderSummaryApiData(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("header_data") val header: HeaderData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("polling_data") val pollingData: PollingData? = null
) : BaseTrackingData(), Serializable {
    /** The bottom button, under the name the purchase view model reads. */
    val buttonData: ButtonData? get() = bottomButton

    /** Poll again after [interval] seconds, at most [retryCount] more times. */
    class PollingData(
        @Expose @SerializedName("interval") val interval: Int? = null,
        @Expose @SerializedName("retry_count") val retryCount: Int? = null
    ) : Serializable
}
