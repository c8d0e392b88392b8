package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * The menu's superhit card: the dishes it shows (by item id, each with its own header), how the
 * card is drawn ([cardType], e.g. "full_width_image_card") and which per-dish options it hides.
 */
class SuperHitCardData(
    @Expose @SerializedName("items") val items: List<SuperHitItemData>? = null,
    @Expose @SerializedName("card_type") val cardType: String? = null,
    @Expose @SerializedName("tracking_source") val trackingSource: String? = null,
    @Expose @SerializedName("hide_like_option") val shouldHideLikeOption: Boolean? = null,
    @Expose @SerializedName("hide_share_option") val shouldHideShareOption: Boolean? = null,
    @Expose @SerializedName("hide_additional_info") val shouldHideAdditionalInfo: Boolean? = null,
    @Expose @SerializedName("indicator_color") val indicatorColorData: ColorData? = null
) : Serializable {

    /** One dish of the card: the menu item id and the header over it. */
    class SuperHitItemData(
        @Expose @SerializedName("id") val id: String? = null,
        @Expose @SerializedName("header") val header: SuperHitHeaderData? = null
    ) : Serializable
}
