package com.library.zomato.ordering.menucart.views

import android.widget.Toast
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.viewholders.MenuRecommendedItemViewHolder
import com.library.zomato.ordering.utils.CartUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Listener of the cart's recommended-dish rail. A dish is added to or taken out of the cart through
 * the cart view model, and views and image taps are tracked as super add-on events. The rail opens
 * no item details, so the remaining menu callbacks do nothing.
 */
class CartRecommendationListener(val fragment: BaseCartFragment) : MenuRecommendedItemViewHolder.DishVisibleListener {

    /** The cart line of the dish when it is in the cart, else a new line built from the menu item. */
    private fun orderItemOf(data: MenuItemData?): OrderItem? {
        val viewModel = fragment.viewModel ?: return null
        val itemId = data?.id ?: return null
        viewModel.cartRepo.selectedItems[itemId]?.lastOrNull()?.let { return it }
        return CartSharedModel.CartSharedModelHelper.getZMenuItem(viewModel.sharedModel, itemId)?.let { CartUtils.createOrderItem(it) }
    }

    override fun onDishVisible(itemId: String, itemName: String, itemType: String, itemSource: String, data: MenuItemData) {
        val orderItem = orderItemOf(data) ?: return
        fragment.viewModel?.notifyRecommendedItemPosition(orderItem)
    }

    override fun addItem(data: MenuItemData?, orderItem: OrderItem?, position: Int, source: String) {
        val viewModel = fragment.viewModel ?: return
        val item = orderItem ?: orderItemOf(data) ?: return
        viewModel.addItem(item, false)
        viewModel.trackSuperAddonItemAddedOrRemoved(item, position, true)
    }

    override fun removeItem(data: MenuItemData?, position: Int, source: String?) {
        val viewModel = fragment.viewModel ?: return
        val itemId = data?.id ?: return
        // Only a dish already in the cart can be taken out; its last line loses one unit.
        val item = viewModel.cartRepo.selectedItems[itemId]?.lastOrNull() ?: return
        item.quantity = item.quantity - 1
        viewModel.onCartItemChanged(item, position)
    }

    override fun onMenuItemImageClicked(data: MenuItemData?, itemPos: Int, isAddButton: Boolean) {
        val orderItem = orderItemOf(data) ?: return
        fragment.viewModel?.trackSuperAddonImageTapped(orderItem, itemPos)
    }

    override fun onMenuItemClicked(data: MenuItemData?, position: Int) {
        onMenuItemImageClicked(data, position, false)
    }

    override fun onMaxQuantityReached(message: String?) {
        val context = fragment.context2 ?: return
        if (!message.isNullOrBlank()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun shouldShowMoreCountView(): Boolean = false

    override fun shouldShowItemDetails(item: MenuItemData): Boolean = false

    override fun onMenuItemEnteredToViewPort(data: MenuItemData?) {
    }

    override fun onMenuItemExitedFromViewPort(data: MenuItemData?) {
    }

    override fun onMenuItemDescClicked(data: MenuItemData?) {
    }

    override fun showLikeShareAnimation(data: MenuItemData?) {
    }

    override fun onShareButtonClicked(id: String, position: Int, data: SocialButtonData?) {
    }

    override fun onFavoriteButtonClicked(data: MenuItemData?, position: Int, actionItem: SocialButtonData?) {
    }

    override fun onBottomButtonClicked(itemData: MenuItemData?, bottomBtnData: ActionItemData?) {
    }

    override fun onMenuItemDescriptionExpanded(itemData: MenuItemData?) {
    }

    override fun onMenuCarouselItemImpression(data: MenuItemDataWithCarousel?, itemPos: Int, isAddButtonShown: Boolean) {
    }

    override fun onMenuCarouselItemTap(data: MenuItemDataWithCarousel?, itemPos: Int, isAddButtonShown: Boolean) {
    }

    override fun onMenuCarouselItemSwiped(data: MenuItemDataWithCarousel?, itemPos: Int) {
    }
}
