/*
 * Unpacks a triple of order items, special instructions and bill data, and hands them in that
 * order to the fragment's updateAdapterItems along with the fragment's own adapter.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import kotlin.Triple
import java.util.ArrayList

internal class CartAdapterItemsUpdater(private val fragment: BaseCartFragment) :
    Function1<Triple<ArrayList<CartOrderItemData>, CartSpecialInstructionsData, CartBillItemData>, Unit> {
    /**
     * The adapter is read from the fragment on each call, not captured when the updater is built.
     */
    override fun invoke(triple: Triple<ArrayList<CartOrderItemData>, CartSpecialInstructionsData, CartBillItemData>) {
        fragment.updateAdapterItems(
            fragment.adapter,
            triple.first,
            triple.second,
            triple.third
        )
    }
}
