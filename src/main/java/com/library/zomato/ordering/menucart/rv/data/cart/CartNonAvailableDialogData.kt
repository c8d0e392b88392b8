package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderItem

/**
 * Dialog for cart items that can no longer be ordered. [code] is the cart position that raised
 * it (3 offers "continue" and "add other items", 8 and 12 only "ok"); the choice is reported
 * with [itemsNotAvailable] for restaurant [resId].
 */
data class CartNonAvailableDialogData(
    val resId: Int,
    val title: String?,
    val message: String?,
    val subtitle: String?,
    val positiveButtonText: String?,
    val negativeButtonText: String?,
    val code: Int,
    val itemsNotAvailable: List<OrderItem>?
)
