package com.zomato.ui.lib.organisms.snippets.imagetext.v2type69


/** Tells the type 69 item cards of the overlay rails that the item with [id] allows at most [maxQuantity]. */
data class Type69MaxQuantityAllowedPayload(
    val id: String?,
    val maxQuantity: Int?
)
