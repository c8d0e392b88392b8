package com.zomato.ui.lib.organisms.snippets.imagetext.v2type69


/** Tells a type 69 item card with [id] that at most [maxQuantity] of it can be added. */
data class Type69MaxQuantityPayload(
    val id: String?,
    val maxQuantity: Int?
)
