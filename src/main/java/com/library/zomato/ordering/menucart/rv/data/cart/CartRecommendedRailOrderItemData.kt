package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A recommended add-on shown as a card of the horizontal recommendation rail of the cart.
 * [positionInRail] is the card's index in the rail (-1 when unknown), so that adding the item can
 * remove that very card.
 */
data class CartRecommendedRailOrderItemData(
    val orderItem: OrderItem?,
    val positionInRail: Int = -1
) : UniversalRvData
