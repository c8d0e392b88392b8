package com.library.zomato.ordering.menucart.rv.data.itemscard

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailData
import com.library.zomato.ordering.menucart.rv.data.Version
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One order item card on the menu (for example the previously ordered dishes): its dishes as
 * order items, the add-all button with the card's [subtotal], and how many items show before the
 * card is expanded. [nitroPors] holds the same dishes as menu rows. The card is found by [id],
 * its category id.
 */
class ItemsCardRVData(
    val itemList: ArrayList<OrderItem>,
    val header: PreviousOrderRailData.HeaderData? = null,
    val isDisplayPorMenu: Boolean = false,
    val buttonData: ButtonData? = null,
    val subtotal: String? = null,
    val restaurantId: Int = 0,
    val collapseAll: Boolean = false,
    val nitroPors: ArrayList<*>? = null,
    val currencyCode: String? = null,
    val isCurrencySuffix: Boolean = false,
    val cardCollapseConfig: ItemsCardData.CollapseConfig? = null,
    val cardItemsCollapseConfig: ItemsCardData.CollapseConfig? = null,
    val categoryId: String = "",
    val menuCategory: String = "",
    val infoData: TextData? = null,
    val version: Version = Version.V1,
    val hasMedia: Boolean = false,
    val imagePlaceholderUrl: String? = null,
    val bgColor: ColorData? = null
) : UniversalRvData {

    /** Whether the card shows all its items. */
    var expanded: Boolean = !collapseAll

    val id: String
        get() = categoryId
}
