package com.library.zomato.ordering.menucart.repo.menuInventory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Inventory check for items of restaurant [resId]; [cartType] is "instant" for the instant cart
 * and null otherwise.
 */
data class MenuInventoryRequest(
    @SerializedName("items") @Expose
    val items: List<MenuInventoryRequestItemDTo>,
    @SerializedName("res_id") @Expose
    val resId: Int,
    @SerializedName("cart_type") @Expose
    val cartType: String? = null
)
