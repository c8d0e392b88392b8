/*
 * A single Observer class serves several MenuFragment streams, and type picks the handler. Type 0
 * applies a cart update to the mini cart in menuButton: it plays the add or remove animation and
 * then patches, removes or appends a row in its adapter. Type 1 opens media selection for
 * logged-in users and starts login for others. Types 2 to 5 set up the filter view, hide the
 * overlay, move the view pager and set the bottom buttons. Any other type restyles the menu FABs
 * and schedules a deferred action. Each handler casts t to the type it expects, so a stream wired
 * to the wrong type fails with a cast error.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.loginless.UserLoggedInAction
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderUpdateItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateState
import com.library.zomato.ordering.utils.CartUtils
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.fab.MenuFabButtonData
import com.zomato.ui.android.utils.DeviceUtils

class MenuFragmentObserver4(private val fragment: MenuFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // This is a non-null cast, so a null update throws.
                val data = t as CartUpdateItemData
                // With no selected items, the button is disabled and the update is dropped without
                // touching the mini cart.
                if (fragment.viewModel?.sessionRepository?.selectedItems.isNullOrEmpty()) {
                    fragment.menuButton.setButtonEnabled(false)
                } else {
                    // If toCartOrderItem gives null, nothing further happens for this update.
                    fragment.viewModel?.toCartOrderItem(data.orderItem)?.let { itemData ->
                        val button = fragment.menuButton
                        val updateItemData = CartOrderUpdateItemData(data.cartUpdateState, itemData)
                        val cartUpdateState = updateItemData.cartUpdateState
                        // Both animations are cancelled first, even when no new one will play, for
                        // example when the config is missing or the state is not ADD, MODIFY or
                        // REMOVE.
                        button.binding.addItemAnimation?.cancelAnimation()
                        button.binding.removeItemAnimation?.cancelAnimation()
                        // The add/remove animations are switched only when both are configured
                        if (button.miniCartConfig?.checkoutButtonConfig?.addItemImage?.animationData != null) {
                            if (button.miniCartConfig?.checkoutButtonConfig?.removeItemImage?.animationData != null) {
                                when (cartUpdateState) {
                                    // MODIFY plays the same animation as ADD.
                                    CartUpdateState.ADD, CartUpdateState.MODIFY -> {
                                        button.binding.addItemAnimation?.visibility = View.VISIBLE
                                        button.binding.removeItemAnimation?.visibility = View.GONE
                                        button.binding.addItemAnimation?.playAnimation()
                                    }

                                    CartUpdateState.REMOVE -> {
                                        button.binding.addItemAnimation?.visibility = View.GONE
                                        button.binding.removeItemAnimation?.visibility = View.VISIBLE
                                        button.binding.removeItemAnimation?.playAnimation()
                                    }

                                    else -> Unit
                                }
                            }
                        }
                        // Without both a data provider and an adapter, the row list is left as it
                        // was.
                        val dataProvider = button.miniCartDataProvider
                        if (dataProvider != null) {
                            val adapter = button.adapter
                            if (adapter != null) {
                                val cartOrderItemData = updateItemData.cartOrderItemData
                                val items = adapter.items
                                val iterator = items.iterator()
                                var found = false
                                // The loop visits every row. Each CartOrderItemData row, not only
                                // the matching one, gets a stepper payload chosen by the incoming
                                // item's isDisableStepper, so every stepper follows the latest
                                // update.
                                while (iterator.hasNext()) {
                                    val item = iterator.next()
                                    if (item is CartOrderItemData) {
                                        // The index is looked up before any removal, so
                                        // notifyItemRemoved reports the row's position as it was
                                        // before removal.
                                        val index = items.indexOf(item)
                                        adapter.notifyItemChanged(
                                            index,
                                            if (cartOrderItemData.isDisableStepper == true)
                                                CartOrderItemData.DisableStepperTapPayload
                                            else CartOrderItemData.EnableStepperTapPayload
                                        )
                                        // Only the first item with a matching uuid is updated
                                        if (!found) {
                                            val orderItem = item.orderItem
                                            if (cartOrderItemData.orderItem.uuid == orderItem.uuid) {
                                                item.orderItem = cartOrderItemData.orderItem
                                                // A quantity of 0 removes the row unless
                                                // isAlways_show_on_checkout is set. For example,
                                                // quantity 0 with that flag set keeps the row and
                                                // refreshes it instead.
                                                if (cartOrderItemData.orderItem.quantity == 0 &&
                                                    !cartOrderItemData.orderItem.isAlways_show_on_checkout
                                                ) {
                                                    // The row is removed through the iterator, so the
                                                    // walk can go on over the remaining rows.
                                                    iterator.remove()
                                                    adapter.notifyItemRemoved(index)
                                                } else {
                                                    adapter.notifyItemChanged(
                                                        index,
                                                        CartOrderItemData.RefreshCartOrderItemData
                                                    )
                                                }
                                                found = true
                                            }
                                        }
                                    }
                                }
                                // Only ADD appends a new row; a REMOVE or MODIFY whose uuid
                                // matches no row changes nothing.
                                if (updateItemData.cartUpdateState == CartUpdateState.ADD && !found) {
                                    if (dataProvider.showPlaceholderImage) {
                                        cartOrderItemData.placeholderImageData = dataProvider.config.placeholderImage
                                    }
                                    // The new row goes before the last row. For example, with 3
                                    // rows it is inserted at index 2, and the old last row moves
                                    // to index 3.
                                    adapter.addItem(adapter.itemCount - 1, cartOrderItemData)
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                // Without an attached activity, neither media selection nor login is started.
                val activity = fragment.activity ?: return
                if (DeviceUtils.isUserLoggedIn()) {
                    fragment.startActivityForResult(Intent(activity, SelectMediaActivity::class.java).apply {
                        putExtras(Bundle().apply {
                            // If there is no session repository, the restaurant id falls back to
                            // 0.
                            putInt("res_id", fragment.viewModel?.sessionRepository?.resId ?: 0)
                            putString("res_name", fragment.viewModel?.sessionRepository?.restaurant?.name)
                            putSerializable("source", SelectMediaSource.PHOTO_UPLOAD)
                        })
                    }, 2331)
                } else {
                    CartUtils.launchLogin(activity, UserLoggedInAction.CUSTOM)
                }
            }

            2 -> {
                // Expects a Pair of a HashMap and a String; any other shape throws when cast.
                val data = t as Pair<*, *>
                fragment.filterView.setupView(data.first as HashMap<*, *>)
                fragment.filterView.updateLabel(data.second as String, false)
            }

            3 -> {
                fragment.communicator.hideOverlay()
            }

            4 -> {
                // Expects an Int page index; the value is applied directly to the view pager.
                fragment.binding.viewPager.currentItem = t as Int
            }

            5 -> {
                fragment.setupBottomButtons(t as BottomButtons?)
            }

            else -> {
                val style = t as MenuFabButtonData
                // One lambda styles both FABs, so the active FAB, when present, gets the same data
                // as menuFab.
                val fabStyleLambda: (MenuFab) -> Unit = { it.setMenuFabButtonData(style) }
                fabStyleLambda(fragment.menuFab)
                fragment.activeMenuFab?.let(fabStyleLambda)
                // The deferred action runs 1000 ms later, and only if the fragment has a handler.
                fragment.handler?.postDelayed(DeferredViewAction(fragment, 1), 1000L)
            }
        }
    }
}
