package com.library.zomato.ordering.menucart.repo.menuInventory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One item of an inventory check: the item and the quantity the cart now wants. */
data class MenuInventoryRequestItemDTo(
    @SerializedName("item_id") @Expose
    val itemId: String?,
    @SerializedName("quantity") @Expose
    val quantity: Int
)
