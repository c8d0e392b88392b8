package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * The items offered in place of the cart's out-of-stock items: a [header] and, per offered item,
 * its details and whether it is the one picked now. The page is tracked as a whole.
 */
class CartSimilarItemsResponse(
    @Expose @SerializedName("header") val header: TextData? = null,
    @Expose @SerializedName("items") val items: List<Item>? = null
) : BaseTrackingData() {

    class Item(
        @Expose @SerializedName("item_details") val itemDetails: ItemDetails? = null,
        @Expose @SerializedName("is_selected") val isSelected: Boolean? = null,
        /** The items offered in place of this out-of-stock item. */
        @Expose @SerializedName("suggestions") val suggestions: List<ItemDetails>? = null
    ) : Serializable

    /** An offered item: the out-of-stock item it replaces ([catelogueId]) and its subtitle. */
    class ItemDetails(
        @Expose @SerializedName("catalogue_id") val catelogueId: String? = null,
        @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null
    ) : BaseTrackingData()

    /** What the similar-items sheet is opened with: its header and the cart's out-of-stock items. */
    class CartData(
        @Expose @SerializedName("header") val header: TextData? = null,
        @Expose @SerializedName("unavailable_item_details") val unavailableItemDetails: List<UnavailableItem>? = null
    ) : Serializable

    /** An out-of-stock cart item: its catalogue id, image, name, quantity in the cart and tag image. */
    class UnavailableItem(
        @Expose @SerializedName("catalogue_id") val catelogueId: String? = null,
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("name") val name: String? = null,
        @Expose @SerializedName("quantity") val quantity: Int = 0,
        @Expose @SerializedName("tag_image") val tagImage: ImageData? = null
    ) : Serializable
}
