package com.calvizo.calvizoCommonsKit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * A product as it sits in the cart: its name, ids, count, prices (mrp is the struck-through
 * price), image, unit label and the stock left ([inventory]); [ctaData] is the product's add
 * action as the server sent it.
 */
data class OrderItem(
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("product_id") @Expose val productId: Int? = null,
    @SerializedName("quantity") @Expose val quantity: Int? = null,
    @SerializedName("mrp") @Expose val mrp: Double? = null,
    @SerializedName("price") @Expose val price: Double? = null,
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("unit") @Expose val unit: String? = null,
    @SerializedName("inventory") @Expose val inventory: Int? = null,
    @SerializedName("item_id") @Expose val item_id: Int? = null,
    @SerializedName("cta") @Expose val ctaData: Any? = null
) : Serializable
