package com.library.zomato.ordering.menucart.rv.data

/**
 * An item was added to ([isAdded]) or removed from the dynamic cart category (the menu section
 * listing what is in the cart); [position] is where the row goes or was.
 */
data class DynamicCartCategoryData(
    val itemId: String?,
    val isAdded: Boolean,
    val position: Int
)
