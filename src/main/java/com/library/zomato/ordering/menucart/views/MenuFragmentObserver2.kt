/*
 * Routes LiveData emissions to a MenuFragment by an integer event type fixed at construction, so
 * one observer class can serve several streams. Each branch casts the untyped value to the payload
 * it expects: a menu id, a pair of guide action and offer data, the list of menu rows, an offer
 * snackbar payload, or a common event. The list branch builds the adapter, layout manager and
 * decorations on its first emission, then pushes the rows and refreshes the app bar colour, mini
 * cart and checkout button. Other branches close the bottom sheet, vibrate the device, fire a gold
 * action or show and hide the offer snackbar, and they share state through the fragment's fields.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.helpers.MenuCartGoldActionHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.MenuListHelper
import com.library.zomato.ordering.menucart.helpers.MenuRvInteractionImpl
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.models.NotifyWhenResOpenData
import com.library.zomato.ordering.menucart.rv.MenuCartSpacingDecoration
import com.library.zomato.ordering.menucart.rv.MenuSpacingConfigurationProvider
import com.library.zomato.ordering.menucart.utils.MiniCartDataProvider
import com.library.zomato.ordering.utils.CartPriceUtils
import com.library.zomato.ordering.utils.PopupSnackbarHelper
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

/**
 * eventType chooses the branch in onChanged: 0 to 5 have their own handling and any other value
 * treats the payload as a CommonsEvent. The emitted value must match the type that branch casts
 * to, or the cast throws ClassCastException.
 */
class MenuFragmentObserver2(val fragment: MenuFragment, val eventType: Int) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        when (eventType) {
            0 -> fragment.communicator.hideBottomSheet()
            1 -> {
                // Both the main and the active menu FAB are marked with the same id, and the
                // active one only when it exists.
                val menuId = p0 as String
                fragment.menuFab.selectMenu(menuId)
                fragment.activeMenuFab?.selectMenu(menuId)
                // The tab is selected only while the cart sheet is closed. The flag is then
                // cleared, so one set of it skips at most one tab selection.
                if (!fragment.isCartSheetOpen)
                    menuId.let { fragment.selectTabByMenuId(it) }
                fragment.isCartSheetOpen = false
            }
            2 -> {
                // The first element may be null, but the second must be a non-null
                // OfferSnackBarData.
                val pair = p0 as Pair<*, *>
                val guideActionData = pair.first as ActionItemData?
                val offerData = (pair.second as OfferSnackBarData).offerData

                // The gold action fires only when a session repository exists and both the guide
                // action and the offer are non-null. The discount comes from the selected items
                // and the offer and is formatted with the session currency.
                fragment.viewModel?.sessionRepository?.let {
                    if (guideActionData != null && offerData != null) {
                        MenuCartGoldActionHelper.handleGoldAction(fragment.context, fragment.viewModel, GoldActionWithTrackingData(it.resId, OrderSDK.getInstance().isGoldMember(),
                            GoldActionData(guideActionData,
                                8,
                                MenuCartUIHelper.getFormattedPrice(
                                    CartPriceUtils.getOfferDiscount(it.selectedItems, offerData), fragment.viewModel?.sessionRepository?.currency
                                        ?: "", false, true)
                            )))
                    }
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val itemsList = p0 as ArrayList<UniversalRvData>

                // A page counts as non-menu when its first tab exists but has null or empty menus.
                // Such rows always go to the fragment's own top list, and otherwise the
                // communicator's RecyclerView is used when it is provided.
                val firstTab = fragment.viewModel?.tabsLayoutLD?.value?.data?.menuTabs?.firstOrNull()
                val isNonMenuPage = firstTab != null && ListUtils.isNullOrEmpty(firstTab.menus)
                val communicatorRecyclerView = fragment.communicator.getCommunicatorRecyclerView()
                val recyclerView = if (isNonMenuPage) {
                    fragment.topSnippetsRecyclerView
                } else {
                    (communicatorRecyclerView ?: fragment.topSnippetsRecyclerView)
                }

                // Setup runs only while the chosen RecyclerView has no adapter, so later emissions
                // skip to setData. The adapter is first seeded with initial items and then
                // replaced by itemsList below.
                if (fragment.viewModel != null && fragment.activity != null && recyclerView.getAdapter() == null) {
                    val menuInteraction = MenuRvInteractionImpl(fragment.requireActivity(), "key_interaction_source_menu", fragment.viewModel!!)
                    fragment.menuInteraction = menuInteraction
                    // The same pendingItems list also backs the mini cart snippet adapter further
                    // down, so both adapters wrap one list object.
                    fragment.pendingItems = MenuListHelper.getInitialItems(menuInteraction, menuInteraction, false)
                    fragment.adapter = UniversalAdapter(fragment.pendingItems!!)
                    recyclerView.setHasFixedSize(true)
                    recyclerView.setAdapter(fragment.adapter)

                    // Span sizes per row come from MenuItemLookup over the fragment.
                    recyclerView.setLayoutManager(SpanLayoutConfigGridLayoutManager(recyclerView.getContext(), spanLayoutConfigProvider = MenuItemLookup(fragment)))
                    recyclerView.addItemDecoration(ScrollHelper(MenuSnippetProvider(fragment, recyclerView)))
                    recyclerView.addItemDecoration(ItemDecorationProvider(MenuSpacingConfigurationProvider(ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side), fragment.adapter!!)))
                    recyclerView.addItemDecoration(MenuCartSpacingDecoration(false))
                }
                // If setup was skipped because the view model or activity was null and no adapter
                // exists yet, these rows are dropped.
                fragment.adapter?.setData(itemsList)

                val backgroundColor = fragment.viewModel?.sessionRepository?.menuInfo?.menuColorConfig?.pageBgColor
                // The default page colour is used when no colour is configured or the fragment has
                // no context.
                fragment.binding.appbar.setBackgroundColor(if (backgroundColor != null) fragment.context?.let { ViewUtils2.getColorFromData(it, backgroundColor) } ?: MenuCartUIHelper.getDefaultPageBgColor() else MenuCartUIHelper.getDefaultPageBgColor())

                // This tracks whether a mini cart config was found. Without one the menu button
                // still gets a plain mini cart refresh.
                var isMenuButtonEnabled = false
                val miniCartConfig = fragment.viewModel?.sessionRepository?.menuConfig?.miniCartConfig
                if (miniCartConfig != null) {
                    val pendingItems = fragment.pendingItems
                    if (pendingItems != null) {
                        val menuButton = fragment.menuButton
                        // The snippet list is wired only when the menu button has not disabled it.
                        // The interaction, config and data provider are all assigned before the
                        // two refresh calls.
                        if (!menuButton.isSnippetRvDisabled) {
                            menuButton.snippetRecyclerView?.setLayoutManager(LinearLayoutManager(menuButton.context, 1, false))
                            val snippetAdapter = UniversalAdapter(pendingItems)
                            menuButton.snippetAdapter = snippetAdapter
                            menuButton.snippetRecyclerView?.setAdapter(snippetAdapter)
                            menuButton.snippetOverlay?.setOnClickListener(MenuButtonClickListener(menuButton, 3))
                            menuButton.snippetRecyclerView?.setMaxHeight(menuButton.snippetMaxHeight)
                            menuButton.snippetRecyclerView?.visibility = View.VISIBLE
                            menuButton.miniCartInteraction = fragment
                            menuButton.miniCartConfig = miniCartConfig
                            menuButton.miniCartDataProvider = MiniCartDataProvider(miniCartConfig)
                            menuButton.refreshMiniCart()
                            menuButton.refreshSnippets()
                        }
                    }
                    fragment.menuButton.setRootViewListener(MenuFragmentListener(fragment, 1))
                    isMenuButtonEnabled = true
                }
                if (!isMenuButtonEnabled) {
                    fragment.menuButton.refreshMiniCart()
                }
                // This reapplies the current checkout button state, or null when the view model or
                // its value is missing.
                fragment.updateCheckoutButton(fragment.viewModel?.checkoutButtonLD?.value)

                fragment.menuButton.setCheckoutClickListener(MenuFragmentClickListener(fragment, 2))
            }
            4 -> MenuFragment.vibrateDevice(fragment)
            5 -> {
                val data = p0 as OfferSnackBarData?
                if (data != null) {
                    // A null or blank snackbar title hides the snackbar.
                    if (data.snackbarSnippetData?.titleData?.text.isNullOrBlank()) {
                        fragment.setSnackbarVisibility(View.GONE)
                    } else {
                        // The offer snackbar is hidden whenever the checkout button is shown and
                        // carries its own snackbar snippet. A missing view model or button value
                        // counts as false.
                        val shouldNotShowSnackbar = fragment.viewModel?.checkoutButtonLD?.value?.let { it.show && fragment.viewModel?.checkoutButtonLD?.value?.snackBarData?.snackbarSnippetData != null } ?: false
                        if (shouldNotShowSnackbar) {
                            fragment.setSnackbarVisibility(View.GONE)
                        } else {
                            fragment.setSnackbarVisibility(View.VISIBLE)
                            fragment.context?.let {
                                PopupSnackbarHelper.showOfferSnackbar(it, fragment.snackbarLayout, data, fragment.viewModel)
                            }
                        }
                    }
                } else {
                    // A null payload hides the snackbar.
                    fragment.setSnackbarVisibility(View.GONE)
                }

            }
            else -> {
                // Only NotifyWhenResOpenData payloads act, and any other payload is ignored. The
                // update also needs the menuInteraction set during the list branch's first setup.
                val event = p0 as CommonsEvent
                event.payload.let {
                    (it as? NotifyWhenResOpenData)?.let {
                        fragment.menuInteraction?.triggerSnippetUpdateAction(it.action, it.oldSnippetId)
                    }
                }
            }

        }
    }
}
