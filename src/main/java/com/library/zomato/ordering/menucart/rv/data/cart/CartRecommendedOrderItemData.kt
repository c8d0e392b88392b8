package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A recommended add-on row in the cart (the vertical add-on section). Once the add-on is added
 * it shows as a one-unit line with its total price and without image.
 */
data class CartRecommendedOrderItemData(
    val orderItem: OrderItem,
    var superAdOnAndQuantityZero: Boolean = true,
    var showImage: Boolean = true,
    var showTotalPrice: Boolean = false
) : UniversalRvData
