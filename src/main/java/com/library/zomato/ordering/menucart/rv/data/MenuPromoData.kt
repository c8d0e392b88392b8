package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.OrderPromo
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A promo shown on the menu: the [promo], its position among the menu's promos, and whether its
 * impression was already tracked.
 */
open class MenuPromoData(
    open val promo: OrderPromo,
    open val index: Int,
    open var isTracked: Boolean = false
) : UniversalRvData
