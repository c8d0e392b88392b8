package com.library.zomato.ordering.analytics

import java.io.Serializable

/**
 * One cart item as the install-attribution events report it: its content id (fbSlug, or the item id
 * when the slug is empty), the quantity added, the unit price and the item type.
 */
data class MenuItemTrackData(
    val fbSlug: String,
    val quantity: Int,
    val price: Double,
    val type: String
) : Serializable
