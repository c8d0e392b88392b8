package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A card of past-order dishes on the menu. [type] names the card kind (see [ItemCardType]);
 * [infoData] is shown when none of its dishes is available any more.
 */
class PreviousOrderRailData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("version") val version: Version = Version.V1,
    @Expose @SerializedName("header") val header: HeaderData? = null,
    @Expose @SerializedName("info") val infoData: TextData? = null,
    @Expose @SerializedName("items") val previousOrderItems: ArrayList<PreviousOrderItem>? = null
) : Serializable {

    /** The card's title row, with an optional button at its right end. */
    class HeaderData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("right_button") val rightIconButton: ButtonData? = null
    ) : Serializable

    /** POR: the "previously ordered" card, whose dishes can be re-added as a whole. */
    enum class ItemCardType {
        POR
    }
}
