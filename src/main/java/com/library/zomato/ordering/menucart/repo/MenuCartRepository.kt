package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.UnavailableItemsBottomSheetData

/**
 * The cart state of the menu-and-cart screen with the cart operations its host uses.
 */
interface MenuCartRepository : CartSharedModel {

    /** Units in [items] (item id to its order lines). */
    override fun getCartItemCount(items: HashMap<String, ArrayList<OrderItem>>): Int

    /**
     * The sheet shown for saved cart items that are no longer available; null when not sent. The same value as the
     * shared model's property, under another JVM name so that the two don't clash.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("unavailableItemsBottomSheet")
    fun getUnavailableItemsBottomSheetData(): UnavailableItemsBottomSheetData? = unavailableItemsBottomSheetData

    /** The freebie to add on its own when the cart qualifies; null for none. */
    fun setShouldAddFreebieItem(item: ZMenuItem?)

    fun resetFreebieAddCount()

    fun addItemToCart(item: ZMenuItem)
}
