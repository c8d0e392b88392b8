package com.library.zomato.ordering.menucart.repo.menuInventory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Answer to an inventory check: the stock of the items asked about. */
data class MenuInventoryResponse(
    @SerializedName("items") @Expose
    val items: List<InventoryItemDTO>? = null
)
