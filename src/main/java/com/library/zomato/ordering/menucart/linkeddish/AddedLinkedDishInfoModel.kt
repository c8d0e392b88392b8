package com.library.zomato.ordering.menucart.linkeddish

/**
 * A linked dish was added to the cart: [addedLinkedDishId] is the dish added, [actualItemId] the
 * menu item it is linked to (its recommendations are inserted after it) and [categoryId] the
 * category that item is shown in.
 */
data class AddedLinkedDishInfoModel(
    val addedLinkedDishId: String,
    val actualItemId: String,
    val categoryId: String? = null
)
