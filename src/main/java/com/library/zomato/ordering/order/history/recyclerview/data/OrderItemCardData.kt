package com.library.zomato.ordering.order.history.recyclerview.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A past order shown as a card in the order history; [tabId] opens that order when tapped.
 * [ratingNowSnippetData] asks the user to rate the order.
 */
data class OrderItemCardData(
    @SerializedName("tab_id") @Expose
    val tabId: String? = null,
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subtitle: TextData? = null,
    @SerializedName("rating_now") @Expose
    val ratingNowSnippetData: RatingNowSnippetData? = null
) : UniversalRvData, Serializable {

    /** The "rate now" prompt of an order card. */
    data class RatingNowSnippetData(
        @SerializedName("title") @Expose
        val title: TextData? = null,
        @SerializedName("button") @Expose
        val button: ButtonData? = null
    ) : Serializable
}
