package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/** The mini cart at the bottom of the menu; its checkout button animates items going in and out. */
data class MiniCartConfig(
    @Expose @SerializedName("checkout_button") val checkoutButtonConfig: CheckoutButtonConfig? = null
) : Serializable {

    data class CheckoutButtonConfig(
        @Expose @SerializedName("add_item_image") val addItemImage: ImageData? = null,
        @Expose @SerializedName("remove_item_image") val removeItemImage: ImageData? = null
    ) : Serializable
}
