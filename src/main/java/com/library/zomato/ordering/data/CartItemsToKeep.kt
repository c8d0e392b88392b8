package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderItem
import java.io.Serializable

/** The items the cart is rebuilt with when the menu asks for it (the current cart is dropped). */
class CartItemsToKeep(
    @Expose @SerializedName("previous_order_items") val previousOrderItems: ArrayList<PreviousOrderItem>? = null
) : Serializable
