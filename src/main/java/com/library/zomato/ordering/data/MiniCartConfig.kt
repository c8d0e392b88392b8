package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The mini cart at the bottom of the menu; its checkout button animates items going in and out. */
data class MiniCartConfig(
    @Expose @SerializedName("checkout_button") val checkoutButtonConfig: CheckoutButtonConfig? = null,
    /** Shown in place of the dish image on rows of items without one. */
    @Expose @SerializedName("placeholder_image") val placeholderImage: ImageData? = null,
    /** The title row over the mini cart's items, and the button at its end. */
    @Expose @SerializedName("header") val headerData: TextData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null
) : Serializable {

    data class CheckoutButtonConfig(
        @Expose @SerializedName("add_item_image") val addItemImage: ImageData? = null,
        @Expose @SerializedName("remove_item_image") val removeItemImage: ImageData? = null,
        /** False hides the cart total on the mini cart's checkout button. */
        @Expose @SerializedName("show_total_price") val showTotalPrice: Boolean? = null
    ) : Serializable
}
