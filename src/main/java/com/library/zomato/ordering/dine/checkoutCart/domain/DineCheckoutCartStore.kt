package com.library.zomato.ordering.dine.checkoutCart.domain

import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageData
import com.library.zomato.ordering.dine.commons.DineCarouselSection
import com.library.zomato.ordering.dine.commons.DineTipSection
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The checkout cart's state shared by the repository and the event handler: the page last loaded,
 * the rows the list shows, the tip section and which tip pill is picked, and the rows being
 * refreshed.
 */
class DineCheckoutCartStore {
    var pageData: DineCheckoutCartPageData? = null
    val rvItems: MutableList<UniversalRvData> = mutableListOf()
    var tipSection: DineTipSection? = null
    var selectedTipPosition: Int? = null
    val refreshingIds: MutableSet<String> = mutableSetOf()

    /** The list position of the row with [id]; -1 when no row has it. */
    fun positionOf(id: String): Int = rvItems.indexOfFirst { idOf(it) == id }

    fun idOf(item: UniversalRvData): String? = when (item) {
        is ZDineMenuSubOrderHeaderData -> item.id
        is DineCarouselSection -> item.id
        is ZDineCheckoutBillItemType1Data -> item.id
        else -> null
    }
}
