package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One of the user's orders that are being tracked at the same time. Choosing one whose tab id
 * differs from the page's opens that order's page.
 */
data class ActiveOrder(
    @SerializedName("order_details")
    @Expose
    val orderDetails: OrderDetails? = null,
) : Serializable
