package com.application.zomato.zomatoPayV2.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The payment status page: the payment's [status] ("success", "failure" or "pending"), the page's
 * header, snippets and bottom container, an optional animation shown first, the action to run
 * once shown, how to poll while pending, and the [postbackParams] to send with the next fetch.
 */
data class ZPayDiningStatusPageData(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("header") val header: ZPayDiningStatusPageHeader? = null,
    @Expose @SerializedName("items") val items: List<SnippetResponseData>? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: ZPayDiningStatusPageBottomContainer? = null,
    @Expose @SerializedName("animated_view") val animatedView: ZPayDiningStatusAnimatedView? = null,
    @Expose @SerializedName("success_action") val successAction: ActionItemData? = null,
    @Expose @SerializedName("polling") val polling: Polling? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null
) : Serializable {

    /** While pending, fetch again after [delayInMillis], at most [retryCount] more times. */
    data class Polling(
        @Expose @SerializedName("retry_count") val retryCount: Int? = null,
        @Expose @SerializedName("delay") val delayInMillis: Long? = null
    ) : Serializable
}
