package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.OrderItem
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The previous-order rail on the menu: the order lines still visible under the current filter,
 * the rail's header, the add-all button with the lines' formatted [subtotal], and the same dishes
 * as menu rows in [porExtraData]. [maxLimit] is how many lines the rail shows before it is
 * expanded (0: no limit); it is cleared before the rail is bound again.
 */
class PreviousOrderRailRVData(
    val orderItems: ArrayList<OrderItem>,
    val header: PreviousOrderRailData.HeaderData? = null,
    val hasCart: Boolean = false,
    val addButtonData: ButtonData? = null,
    val subtotal: String? = null,
    val restaurantId: Int = 0,
    val collapseAll: Boolean = false,
    val version: Version = Version.V1,
    val porExtraData: ArrayList<MenuItemData>? = null,
    val currency: String? = null,
    val isCurrencySuffix: Boolean = false
) : UniversalRvData {

    var maxLimit: Int = 0
}
