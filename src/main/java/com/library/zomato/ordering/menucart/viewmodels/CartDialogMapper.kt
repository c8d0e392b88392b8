/*
 * Turns raw LiveData values into one-shot ConsumableEvent payloads for the cart screen. The name
 * value picks one of two mappings: 0 builds an item-unavailable dialog from a triple of items,
 * position and message, and any other value rebuilds a changed cart item through the view model's
 * data curator. Both mappings read the view model's cartRepo at mapping time, so its resId and
 * cart identifier must already be set.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.arch.core.util.Function
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.rv.data.cart.CartNonAvailableDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderUpdateItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.helpers.ResourceHelper

class CartDialogMapper(val viewModel: CartFragmentViewModel, val name: Int) : Function<Any?, Any?> {
        override fun apply(input: Any?): Any? {
            return when (name) {
                // A null triple, or a position other than 8, 12 or 3, leaves data null, so
                // observers still get an event but with no dialog, e.g. position 5 yields
                // ConsumableEvent(null).
                0 -> {
                    val input =
                            input as Triple<List<OrderItem>, Int, String>?
                    var data: CartNonAvailableDialogData? = null
                    if (input != null) {
                        val position = input.second
                        val orderItems = input.first
                        val message = input.third
                        // Positions 8 and 12 give a single OK button, while position 3 gets two
                        // buttons, continue to place order and add other items.
                        if (position == 8) {
                            data =
                                    CartNonAvailableDialogData(
                                            viewModel.cartRepo.resId, "", message, "",
                                            ResourceHelper.getString(R.string.ok), "", position, orderItems
                                    )
                        } else if (position == 12 && SavedCartIdentifier.INSTANT_CART == viewModel.cartRepo.cartIdentifier) {
                            // Position 12 is shown only for the instant cart identifier, so
                            // position 12 on any other cart falls through to a null dialog.
                            data =
                                    CartNonAvailableDialogData(
                                            viewModel.cartRepo.resId, "", message, "",
                                            ResourceHelper.getString(R.string.ok), "", position, orderItems
                                    )
                        } else if (position == 3) {
                            data =
                                    CartNonAvailableDialogData(
                                            viewModel.cartRepo.resId, "", message, "",
                                            ResourceHelper.getString(
                                                    R.string.ordersdk_continue_to_place_order
                                            ),
                                            ResourceHelper.getString(R.string.ordersdk_add_other_items),
                                            position, orderItems
                                    )
                        }
                    }
                    ConsumableEvent(data)
                }
                else -> {
                    // This branch has no null check, so a null or differently typed input throws
                    // ClassCastException.
                    val temp = input as CartUpdateItemData
                    val updateState = temp.cartUpdateState
                    // cartRepo is passed for two separate parameters of createCartOrderItemData.
                    val orderItem =
                        viewModel.cartDataCurator.createCartOrderItemData(
                                temp.orderItem,
                                viewModel.cartRepo,
                                viewModel.cartRepo
                        )
                    ConsumableEvent(
                            CartOrderUpdateItemData(
                                    updateState,
                                    orderItem
                            )
                    )
                }
            }
        }
    }
