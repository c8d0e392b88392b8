package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The gift card customisation page (amount, design and message): its snippets, the tab snippet
 * above them, the header (toolbar title and its save button), the bottom button, the currency
 * amounts are shown in, and the greeting of each card design, which fills the message field when
 * that design is the selected one.
 */
class GiftCardCustomisationApiData(
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("tabs") val tabsData: SnippetResponseData? = null,
    @Expose @SerializedName("header_data") val header: HeaderData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("currency") val currency: String? = null,
    @Expose @SerializedName("greetings_data") val greetingsData: List<GiftGreetingCardData>? = null
) : BaseTrackingData(), Serializable {
    /** The bottom button, under the name the purchase view model reads. */
    val buttonData: ButtonData? get() = bottomButton

    /** The header, under the name the purchase view model reads. */
    val headerData: HeaderData? get() = header
}
