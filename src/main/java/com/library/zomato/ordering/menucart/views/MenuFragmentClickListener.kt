/*
 * Handles taps on the menu screen's floating cart button, with the constructor's type choosing the
 * behaviour. Type 0 collapses an expanded button or else dismisses the fab popup. Type 2 collapses
 * and then either hands the tap to ActionClickListener when the view model reports isCollapsed, or
 * calls setProCheckoutEnabled(true) on the activity's MenuCartViewModel if that is a
 * MenuCartProHost. Other types expand the button into a mini cart list built from the view model's
 * rows.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.animations.AnimationHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData

/**
 * Click listener for [MenuFragment]; `type` 0 toggles the menu button or closes the fab menu,
 * 2 is the menu button's checkout, any other value expands the menu button with the cart items.
 */
class MenuFragmentClickListener(val fragment: MenuFragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                if (fragment.menuButton.isExpanded) {
                    fragment.menuButton.collapse(false)
                } else {
                    fragment.menuFab.menuPopup?.dismiss(null)
                }
            }
            2 -> {
                // The checkout tap: an open mini cart closes, and the host brings up its cart.
                if (fragment.menuButton.isExpanded) fragment.menuButton.collapse(false)
                // With the interstitial's recommendations in, the proceed tap offers them first.
                if (fragment.viewModel?.isCollapsed == true) return ActionClickListener(fragment, 0).onClick(view)
                ((fragment.activity as? com.zomato.android.zcommons.baseClasses.ClassProvider)
                    ?.get(com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModel::class.java)
                    as? com.library.zomato.ordering.menucart.viewmodels.MenuCartProHost)?.setProCheckoutEnabled(true)
            }
            else -> {
                // Taps are ignored while the fab popup's menu view is visible.
                if (fragment.menuFab.menuPopup?.menuView?.visibility != View.VISIBLE) {
                    // An already expanded button or an empty list collapses instead, so a second
                    // tap closes the mini cart.
                    if (fragment.menuButton.isExpanded || ListUtils.isNullOrEmpty(fragment.viewModel?.getRvDataList())) {
                        fragment.menuButton.collapse(false)
                    } else {
                        val button = fragment.menuButton
                        val list = fragment.viewModel!!.getRvDataList()
                        button.isExpanded = true
                        // Without a cartItemsHelper the list reaches the adapter with no header,
                        // separator, spacer or placeholders. The flag is reset first so a value
                        // from an earlier expansion does not carry over.
                        button.cartItemsHelper?.let { helper ->
                            helper.showPlaceholder = false
                            // Placeholders are shown only when items with and without images are mixed
                            var hasImage = false
                            var hasNoImage = false
                            // Example: one item with an image and one without sets both flags, so
                            // showPlaceholder turns true; an all-image or all-imageless cart
                            // leaves it false.
                            for (data in list) {
                                if (data is CartOrderItemData) {
                                    if (data.orderItem.imageUrl.isNullOrEmpty()) {
                                        hasNoImage = true
                                    } else {
                                        hasImage = true
                                    }
                                    if (hasImage && hasNoImage) {
                                        helper.showPlaceholder = true
                                    }
                                }
                            }
                            // When placeholders are on, every cart item gets the placeholder data,
                            // including items that have their own image.
                            for (data in list) {
                                if (data is CartOrderItemData && helper.showPlaceholder) {
                                    data.placeholderImageData = helper.config.placeholderImage
                                }
                            }
                            // Each add at index 0 pushes the earlier one down, so the final order
                            // is header, separator, the cart items, then the size_30 spacer at the
                            // end.
                            list.add(0, SnippetConfigSeparatorType("line_end_to_end", color = ColorData("grey", "200")))
                            list.add(0, MenuHeaderData(helper.config.headerData?.text ?: "", rightButton = helper.config.rightButton))
                            list.add(EmptySnippetData(ResourceHelper.getDimen(R.dimen.size_30)))
                        }
                        button.overlayView?.visibility = View.VISIBLE
                        button.listContainer?.visibility = View.VISIBLE
                        // The overlay and list container replace the collapsed button view; the
                        // list is animated in before the adapter receives its rows, and the state
                        // listener is told the button expanded.
                        button.binding.buttonView.visibility = View.GONE
                        AnimationHelper.animateIn(button.listContainer, false)
                        button.adapter?.setData(list)
                        button.stateListener?.onExpandStateChanged(true, false)
                        button.refreshView()
                    }
                }
            }
        }
    }
}
