package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An item of the cart as it is reported in tracking payloads (serialised to JSON). */
data class OrderItemTrackData(
    @SerializedName("menu_name") @Expose
    val menuName: String?,
    @SerializedName("item_name") @Expose
    val itemName: String?,
    @SerializedName("item_id") @Expose
    val itemId: String?
)
