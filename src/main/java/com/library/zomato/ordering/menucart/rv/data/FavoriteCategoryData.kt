package com.library.zomato.ordering.menucart.rv.data

/**
 * An item added to or removed from the favourites category [catId]; [count] is the category's
 * position/count reported by the change (the favourite tab is refreshed with it).
 */
data class FavoriteCategoryData(
    val catId: String,
    val isAdded: Boolean,
    val count: Int
)
