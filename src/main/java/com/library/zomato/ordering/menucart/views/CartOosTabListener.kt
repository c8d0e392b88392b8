/*
 * Acts as both the tab selection listener and the item interaction listener for the recommendation
 * tabs of the out-of-stock fragment. Selecting a tab sends at most one impression event for that
 * tab's data. Item add, remove, viewport entry and max-quantity events go to the fragment's view
 * model, and all other item events are ignored. Item clicks are among the ignored events here,
 * whereas CartOosItemListener forwards them.
 */
package com.library.zomato.ordering.menucart.views

import com.google.android.material.tabs.TabLayout
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSimilarItemTabData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.providers.AnalyticsProviderHelper
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout

class CartOosTabListener(val fragment: CartOosRecommendationFragment) : ZTabsLayout.TabSelectionListener, MenuItemViewHolder.ItemInteractionListener {
    override fun onBottomButtonClicked(data: MenuItemData?, actionData: ActionItemData?) {
    }

    override fun onShareButtonClicked(itemId: String?, position: Int, socialButtonData: SocialButtonData?) {
    }

    override fun shouldShowMoreCountView(): Boolean {
        return true
    }

    override fun shouldShowItemDetails(item: MenuItemData): Boolean {
        return false
    }

    override fun onMenuItemClicked(data: MenuItemData?, position: Int) {
    }

    override fun onMenuItemDescClicked(data: MenuItemData?) {
    }

    override fun onMenuItemEnteredToViewPort(data: MenuItemData?) {
        fragment.viewModel?.onMenuItemEnteredToViewPort(data)
    }

    override fun showLikeShareAnimation(data: MenuItemData?) {
    }

    override fun onFavoriteButtonClicked(data: MenuItemData?, itemId: Int, socialButtonData: SocialButtonData?) {
    }

    override fun onMenuItemDescriptionExpanded(data: MenuItemData?) {
    }

    override fun onMenuItemExitedFromViewPort(data: MenuItemData?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The tab's tag must hold CartSimilarItemTabData; a null tab or any other tag makes the
        // as? cast yield null, and nothing is tracked.
        val tabData = tab?.tag as? CartSimilarItemTabData
        // Impression is tracked only once per tab
        if (tabData != null && fragment.viewModel != null && !tabData.isTracked) {
            // The flag is set on the shared tab data before tracking, so selecting the same tab
            // again sends no second impression. While the view model is null, the event is skipped
            // without setting the flag, so that tab can still be tracked on a later selection.
            tabData.isTracked = true
            // The tab data object itself is the tracking payload, sent under the event name
            // impression.
            AnalyticsProviderHelper.trackEvent(UiKitTracker.provider, tabData, "impression", null, null)
        }
    }

    override fun removeItem(data: MenuItemData?, position: Int, source: String?) {
        fragment.viewModel?.removeItem(data)
    }

    override fun addItem(data: MenuItemData?, item: OrderItem?, position: Int, source: String) {
        fragment.viewModel?.addItem(data)
    }

    override fun onMaxQuantityReached(message: String?) {
        fragment.viewModel?.onMaxQuantityReached(message)
    }

}
