/*
 * Turns menu-item view-holder callbacks from the out-of-stock recommendation screen into calls on
 * that fragment's view model. Add, remove, item click, image click, viewport entry and
 * max-quantity events are forwarded, while share, favourite, description, bottom button, carousel
 * and viewport exit events are accepted and dropped. Each forward reads fragment.viewModel at the
 * moment of the call and does nothing while it is null, so any event that arrives before the view
 * model exists is lost.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemListener
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CartOosItemListener(val fragment: CartOosRecommendationFragment) : MenuItemListener.MenuItemImageListener {
    override fun onShareButtonClicked(itemId: String, position: Int, socialButtonData: SocialButtonData?) {
    }

    override fun onFavoriteButtonClicked(data: MenuItemData?, position: Int, socialButtonData: SocialButtonData?) {
    }

    override fun shouldShowItemDetails(item: MenuItemData): Boolean {
        return false
    }


    /**
     * Only the menu item data is passed on; the order item, position and source arguments are not
     * used.
     */
    override fun addItem(data: MenuItemData?, item: OrderItem?, position: Int, source: String) {
        fragment.viewModel?.addItem(data)
    }

    override fun onBottomButtonClicked(data: MenuItemData?, actionData: ActionItemData?) {
    }

    override fun showLikeShareAnimation(data: MenuItemData?) {

    }

    override fun removeItem(data: MenuItemData?, position: Int, source: String?) {
        fragment.viewModel?.removeItem(data)
    }

    override fun shouldShowMoreCountView(): Boolean {
        return true
    }

    override fun onMenuItemClicked(data: MenuItemData?, position: Int) {
        fragment.viewModel?.onMenuItemClicked(data)
    }

    override fun onMenuItemDescClicked(data: MenuItemData?) {

    }

    override fun onMenuItemDescriptionExpanded(data: MenuItemData?) {

    }

    /**
     * Entry into the viewport is forwarded but exit is not, so the view model only ever sees items
     * becoming visible.
     */
    override fun onMenuItemEnteredToViewPort(data: MenuItemData?) {
        fragment.viewModel?.onMenuItemEnteredToViewPort(data)
    }

    override fun onMenuItemExitedFromViewPort(data: MenuItemData?) {

    }

    override fun onMaxQuantityReached(message: String?) {
        fragment.viewModel?.onMaxQuantityReached(message)
    }

    /**
     * An image tap is reported first as an ordinary item click and then as an image click, in that
     * order, to the same view model instance.
     */
    override fun onMenuItemImageClicked(data: MenuItemData?, position: Int, isPromoClicked: Boolean) {
        fragment.viewModel?.let {
            it.onMenuItemClicked(data)
            it.onMenuItemImageClicked(data)
        }
    }

    override fun onMenuCarouselItemImpression(data: MenuItemDataWithCarousel?, position: Int, isVisible: Boolean) {
    }

    override fun onMenuCarouselItemTap(data: MenuItemDataWithCarousel?, position: Int, tapStart: Boolean) {
    }

    override fun onMenuCarouselItemSwiped(data: MenuItemDataWithCarousel?, position: Int) {
    }
}
