/*
 * Reacts to LiveData changes with an action chosen by the event type fixed at construction. Type 1
 * keeps the instant cart in InstantCartManagerImpl in step with an OrderItem carried by a
 * CommonsEvent. It corrects the line total, removes or stores the item, and asks for an inventory
 * check when the quantity goes up. Type 2 replaces the contents of CartItemsHolder with the
 * event's item. Type 5 forwards a name and metadata pair to ChatEventTracker.
 */
package com.application.zomato.feedingindia.cartPage.domain

import androidx.lifecycle.Observer
import com.application.zomato.tabbed.home.CartItemsHolder
import com.application.zomato.tabbed.home.InstantCartManagerImpl
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryRequest
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryRequestItemDTo
import com.library.zomato.ordering.utils.getItemOrNull
import com.zomato.commons.events.CommonsEvent
import payments.zomato.upibind.flows.manage.data.MandateGenericResponse
import payments.zomato.upibind.sushi.data.ChatEventTracker
import kotlinx.coroutines.GlobalScope

class CartEventObserver(private val eventType: Int) : Observer<Any?> {
    /**
     * A value whose type does not match the cast for this observer's event type throws here.
     */
    override fun onChanged(value: Any?) {
        when (eventType) {
            0 -> {
                value as Triple<*, *, *>?
            }

            1 -> {
                run {
                    // A null or non-CommonsEvent value throws at this cast; a payload that is not
                    // an OrderItem only skips the item update.
                    val addressChanged = (value as CommonsEvent)
                    val item = addressChanged.data as? OrderItem
                    item?.let {
                        // Recomputes the stored total from unit cost and quantity, for example
                        // unit_cost 50 and quantity 3 with total_cost 100 becomes 150.
                        if (it.unit_cost * it.quantity != it.total_cost) {
                            it.total_cost = it.unit_cost * it.quantity
                        }
                        // A zero quantity removes the item's entry instead of storing a line with
                        // no units.
                        if (it.quantity == 0) {
                            InstantCartManagerImpl.cartItems.remove(it.item_id)
                        } else {
                            if (InstantCartManagerImpl.checkInventory) {
                                // The previous quantity comes from the first element of the stored
                                // list, or 0 when the item is not yet in the cart.
                                val previousItem = getItemOrNull(0, InstantCartManagerImpl.cartItems[it.item_id])
                                val previousItemQuantity = previousItem?.quantity ?: 0

                                // Inventory is only checked when the quantity goes up
                                if (it.quantity > previousItemQuantity) {
                                    // For example, going from 2 to 3 units requests inventory for
                                    // 3, while dropping to 1 sends nothing. The request runs in
                                    // GlobalScope, so no screen lifecycle cancels it.
                                    InstantCartManagerImpl.menuInventoryRepo.fetchMenuInventory(
                                        GlobalScope,
                                        it.item_id,
                                        MenuInventoryRequest(
                                            listOf(
                                                MenuInventoryRequestItemDTo(
                                                    it.item_id,
                                                    it.quantity
                                                )
                                            ),
                                            InstantCartManagerImpl.resId,
                                            "instant"
                                        )
                                    )
                                }
                            }
                            InstantCartManagerImpl.updateCartItem(it)
                            // Replaces any earlier list for this item id with a single-element
                            // list holding the new item.
                            InstantCartManagerImpl.cartItems[it.item_id] = arrayListOf(it)
                        }
                    }

                    // The cart is refreshed even when the payload was not an OrderItem.
                    InstantCartManagerImpl.refreshCart()
                }
            }

            2 -> {
                val addressChanged = (value as CommonsEvent)
                // Clearing first means the holder ends up with at most one item, and with none
                // when the payload is not an OrderItem.
                CartItemsHolder.items.clear()
                (addressChanged.data as? OrderItem)?.let { item ->
                    CartItemsHolder.items[item.item_id] = arrayListOf(item)
                }
            }

            3 -> {
                value as Boolean?
            }

            4 -> {
                value as Void?
            }

            5 -> {
                // Unchecked cast: the first element is sent as the event name and the second as
                // its metadata.
                val pair = value as Pair<String, HashMap<String, String>>
                ChatEventTracker.trackEventWithMetadata(
                    pair.first,
                    pair.second
                )
            }

            6 -> {
                value as MandateGenericResponse?
            }

            else -> {
                value as Void?
            }
        }
    }
}
