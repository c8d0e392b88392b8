package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The gift card landing page: its snippets, header and the footer with the page's main button.
 * The response doubles as the page's impression tracking payload.
 */
class GiftCardLandingPageData(
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("header_data") val headerData: HeaderData? = null,
    @Expose @SerializedName("footer") val footer: FooterData? = null
) : BaseTrackingData(), Serializable {
    /** The footer's button, under the name the purchase view model reads. */
    val giftCardButtonData: ButtonData? get() = footer?.buttonData

    /** The header, under the name the purchase view model reads. */
    val giftCardHeaderData: HeaderData? get() = headerData

    /** Bottom of the landing page. */
    class FooterData(
        @Expose @SerializedName("button") val buttonData: ButtonData? = null
    ) : Serializable
}
