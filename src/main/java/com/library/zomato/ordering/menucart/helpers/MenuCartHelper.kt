package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.UUID

/** Role of the helpers that build the menu/cart lists; the companion holds session-wide helpers. */
interface MenuCartHelper {

    /**
     * The rows of the combo builder for group [index] of [comboItem] (curated like the menu of
     * [curatorModel]), with the picks made so far in [cartItems] (by group index).
     */
    fun buildCuratorItems(
        curatorModel: MenuCuratorModel,
        comboItem: ZMenuItem,
        index: Int,
        cartItems: List<ZMenuItem?>
    ): List<UniversalRvData>

    /**
     * The rows of the combo's review page: the picks [menuItems] (curated like the menu of
     * [curatorModel]) and the line telling what the combo saves ([savingsText]).
     */
    fun buildCuratorItems(
        curatorModel: MenuCuratorModel,
        menuItems: List<ZMenuItem>,
        savingsText: TextData?
    ): List<UniversalRvData>

    companion object {
        /** Every order item of the cart, over all items and customisations. */
        @JvmStatic
        fun getAllSelectedItems(selectedItems: HashMap<String, ArrayList<OrderItem>>): ArrayList<OrderItem> =
            CartHelper.CartItemsCounter.flattenSelectedItems(selectedItems)

        /** A new id for the menu-and-cart session being opened, sent with its tracking and calls. */
        @JvmStatic
        fun getCartSessionId(): String = UUID.randomUUID().toString()
    }
}
