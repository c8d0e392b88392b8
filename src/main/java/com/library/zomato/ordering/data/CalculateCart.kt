package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The result of the cart's calculate call: how long an order can still be cancelled after it is
 * placed ([cancelOrderTime], seconds), the applied offers and promo with their state, and an
 * interstitial to show over the cart, and the cooking-instructions box's config
 * ([specialInstructions]).
 */
data class CalculateCart(
    @Expose @SerializedName("cancel_order_time") val cancelOrderTime: Int? = null,
    @Expose @SerializedName("offer_data") val offerData: OfferData? = null,
    @Expose @SerializedName("promo_v2_data") val promoV2Data: PromoV2Data? = null,
    @Expose @SerializedName("interstitial_data") val interstitialData: InterstitialData? = null,
    @Expose @SerializedName("special_instructions") val specialInstructions: SpecialInstructionsData? = null
) : Serializable {

    /** The offer snippets of the cart; the first one with a state gives the applied promo's state. */
    data class OfferData(
        @Expose @SerializedName("items") val items: List<UniversalRvData>? = null
    ) : Serializable

    /** The applied promo; its [state] is used when no offer snippet has one. */
    data class PromoV2Data(
        @Expose @SerializedName("state") val state: String? = null
    ) : Serializable

    /**
     * An interstitial over the cart. It shows once per [identificationData] hash, and not at all
     * when any of [hideForIds] was hidden before; showing it runs [blockerData]'s action.
     */
    data class InterstitialData(
        @Expose @SerializedName("identification_data") val identificationData: IdentificationData? = null,
        @Expose @SerializedName("hide_for_ids") val hideForIds: List<String>? = null,
        @Expose @SerializedName("blocker_data") val blockerData: BlockerData? = null
    ) : Serializable

    /** Holds the interstitial's action. */
    data class BlockerData(
        @Expose @SerializedName("blocker_data") val blockerData: ActionItemData? = null
    ) : Serializable
}
