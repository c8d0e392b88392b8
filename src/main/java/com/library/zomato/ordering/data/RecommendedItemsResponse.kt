package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The body of the menu's recommended-items call: the add-on rail shown in the cart ([railData])
 * and the recommendations shown as order items ([orderItemsData]).
 */
class RecommendedItemsResponse(
    @Expose @SerializedName("rail_data")
    val railData: RecommendedItems? = null,
    @Expose @SerializedName("order_items_data")
    val orderItemsData: RecommendedItems? = null
) : Serializable {

    /** One list of recommended menu items. */
    class RecommendedItems(
        @Expose @SerializedName("items")
        val items: List<RecommendedItem>? = null
    ) : Serializable

    /**
     * A recommended menu item: its [itemId], and the source an add-on taken from the rail is
     * tagged with ([superAddonSource]).
     */
    class RecommendedItem(
        @Expose @SerializedName("item_id")
        val itemId: String? = null,
        @Expose @SerializedName("super_addon_source")
        val superAddonSource: String? = null
    ) : Serializable
}
