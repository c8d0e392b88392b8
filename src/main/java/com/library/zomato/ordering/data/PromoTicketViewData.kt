/*
 * Adds a click action and layout config to MenuPromoData for a promo ticket.
 */
package com.library.zomato.ordering.data

import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData

/**
 * promo, index and isTracked override parent members and are also passed to the MenuPromoData
 * constructor.
 */
data class PromoTicketViewData(
    override val promo: OrderPromo,
    override val index: Int,
    val clickAction: ActionItemData? = null,
    val layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var isTracked: Boolean = false
): MenuPromoData(promo, index, isTracked)
