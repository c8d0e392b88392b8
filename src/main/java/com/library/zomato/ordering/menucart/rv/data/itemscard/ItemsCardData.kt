package com.library.zomato.ordering.menucart.rv.data.itemscard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * The menu's order item cards (past orders and the like) and how they are shown: how many cards,
 * and items per card, show before a "see more" button, and whether the menu filter applies.
 */
class ItemsCardData(
    @Expose @SerializedName("cards") val cards: ArrayList<PreviousOrderRailData>? = null,
    @Expose @SerializedName("config") val config: ItemsCardConfig? = null
) : Serializable {

    class ItemsCardConfig(
        @Expose @SerializedName("should_filter_items") val shouldFilterItems: Boolean? = null,
        @Expose @SerializedName("cards_collapse_config") val cardsCollapseConfig: CollapseConfig? = null,
        @Expose @SerializedName("card_items_collapse_config") val cardItemsCollapseConfig: CollapseConfig? = null,
        @Expose @SerializedName("image_placeholder_url") val imagePlaceholderUrl: String? = null
    ) : Serializable

    /**
     * Only the first [collapseCount] entries show; [buttonData] reveals the rest and
     * [collapseButtonData] hides them again.
     */
    class CollapseConfig(
        @Expose @SerializedName("collapse_count") val collapseCount: Int? = null,
        @Expose @SerializedName("button") val buttonData: ButtonData? = null,
        @Expose @SerializedName("collapse_button") val collapseButtonData: ButtonData? = null
    ) : Serializable
}
