/*
 * Renders menu dishes through MenuItemViewHolder. Each holder gets its own MenuItemSocialHelper
 * and a Listener tied to the communicator. All binding is delegated to the view holder, and
 * Listener is the only path from a row back to the page. It forwards most events to the
 * communicator, ignores a few, and handles description expansion itself by setting a flag on the
 * item.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.helpers.MenuCartCommunicator
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuItemSocialHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A dish row of the menu list ([MenuItemData]) in the menu item layout; the row's taps and stepper
 * reach the menu page's view model ([communicator]).
 */
class MenuItemVR(private val communicator: MenuCartCommunicator) :
    UniversalViewRenderer<MenuItemData, MenuItemViewHolder>(MenuItemData::class.java) {

    /**
     * Each holder gets a helper instance of its own.
     */
    override fun createViewHolder(parent: ViewGroup): MenuItemViewHolder =
        MenuItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_menu_item_with_image_left, parent, false),
            MenuItemSocialHelper(),
            Listener(communicator)
        )

    override fun bindView(item: MenuItemData, holder: MenuItemViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    /** Hands the row's events to the menu page's view model. */
    class Listener(private val communicator: MenuCartCommunicator) : MenuItemViewHolder.ItemInteractionListener {
        /**
         * The quantity is dropped; the communicator receives only the item.
         */
        override fun onMenuItemClicked(item: MenuItemData?, qty: Int) {
            communicator.onSnippetClicked(item)
        }

        /**
         * A null item is dropped silently, so nothing is added for it. The same holds for
         * removeItem below.
         */
        override fun addItem(item: MenuItemData?, cartItem: OrderItem?, source: Int, interactionExtraData: String) {
            item?.let { communicator.addItem(it, cartItem, source, interactionExtraData) }
        }

        override fun removeItem(item: MenuItemData?, source: Int, interactionExtraData: String?) {
            item?.let { communicator.removeItem(it, source, interactionExtraData) }
        }

        /**
         * Favourite and share taps both pass only the button data on as a snippet click. The item,
         * position, resource id and scroll position are not forwarded.
         */
        override fun onFavoriteButtonClicked(item: MenuItemData?, position: Int, buttonData: SocialButtonData?) {
            communicator.onSnippetClicked(buttonData)
        }

        override fun onShareButtonClicked(resId: String?, scrollPosition: Int, data: SocialButtonData?) {
            communicator.onSnippetClicked(data)
        }

        /**
         * This only sets the flag on the item and does not tell the communicator, so the expanded
         * state lives on that data object. Description clicks below do the same.
         */
        override fun onMenuItemDescriptionExpanded(item: MenuItemData?) {
            item?.descriptionExpanded = true
        }

        override fun onItemViewed(item: MenuItemData) {
            communicator.onItemViewed(item)
        }

        /**
         * Left empty: reaching the maximum quantity shows nothing here, and the message is
         * dropped.
         */
        override fun onMaxQuantityReached(message: String?) {}

        override fun onMenuItemEnteredToViewPort(item: MenuItemData?) {
            communicator.onMenuItemEnteredToViewPort(item)
        }

        override fun onMenuItemExitedFromViewPort(item: MenuItemData?) {
            communicator.onMenuItemExitedFromViewPort(item)
        }

        /**
         * Item details are allowed for every item.
         */
        override fun shouldShowItemDetails(item: MenuItemData): Boolean = true

        override fun onMenuItemDescClicked(menuItem: MenuItemData?) {
            menuItem?.descriptionExpanded = true
        }

        override fun onBottomButtonClicked(itemData: MenuItemData?, data: ActionItemData?) {
            communicator.resolveActionItem(data)
        }

        override fun showLikeShareAnimation(menuItemData: MenuItemData?) {}

        /**
         * The more-count view is never shown.
         */
        override fun shouldShowMoreCountView(): Boolean = false
    }
}
