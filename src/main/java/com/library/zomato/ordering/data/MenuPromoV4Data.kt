package com.library.zomato.ordering.data

import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData

/**
 * A promo card of the menu's auto-scrolling promo carousel: the [promo] with its tag and colours,
 * at [index] among the carousel's promos.
 */
data class MenuPromoV4Data(
    override val promo: OrderPromo,
    override val index: Int,
    val tagData: TagData? = null,
    val bgColor: ColorData? = null,
    val layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var isTracked: Boolean = false
) : MenuPromoData(promo = promo, index = index, isTracked = isTracked)
