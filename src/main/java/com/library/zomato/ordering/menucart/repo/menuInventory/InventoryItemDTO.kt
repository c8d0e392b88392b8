package com.library.zomato.ordering.menucart.repo.menuInventory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Stock of one item: the most units that can still be ordered (null when not limited). */
data class InventoryItemDTO(
    @SerializedName("item_id") @Expose
    val itemId: String?,
    @SerializedName("max_quantity") @Expose
    val maxQuantity: Int? = null
)
