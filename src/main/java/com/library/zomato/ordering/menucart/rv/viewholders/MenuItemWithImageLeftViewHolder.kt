/*
 * Adds a resizable start image to the standard menu item row. bind records the item in dataHolder,
 * hands it to the parent row's bind, and then sizes and loads the image. The expanded flag is kept
 * on the item data itself, so a flip made by toggleImageExpansion is applied again whenever the
 * item is bound. Row callbacks reach the renderer's image listener through ImageListenerAdapter.
 * It forwards each callback to the listener's method of the same name, except that a share with a
 * null id is dropped.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.ImageView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.ClickDispatcher
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemWithImageLeftData
import com.library.zomato.ordering.menucart.viewmodels.MenuItemSocialHelper
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader

/**
 * A menu item row with the dish image at its start (layout_menu_item_with_image_left). The row is
 * bound as a [MenuItemViewHolder]; this holder adds the image, which a tap expands or collapses
 * when the item allows it. The row's events go to the image listener.
 */
class MenuItemWithImageLeftViewHolder(
    itemView: View,
    menuItemSocialHelper: MenuItemSocialHelper,
    imageListener: MenuItemListener.MenuItemImageListener?
) : MenuItemViewHolder(itemView, menuItemSocialHelper, imageListener?.let { ImageListenerAdapter(it) }) {

    /** The item this row shows; null before the first bind. */
    class DataHolder(var menuItemData: MenuItemData? = null)

    // Set at the start of each bind; toggleImageExpansion and updateImage read the item only from
    // here.
    val dataHolder = DataHolder()

    // Nullable: without an image_view in the layout, the click setup and updateImage skip their
    // work.
    private val imageView: ImageView? = itemView.findViewById(R.id.image_view)

    // Side of the square collapsed image. For example, 120 px on a 1080 px wide screen gives an
    // expanded size of min(240, 540) = 240; on a 400 px screen it gives min(240, 200) = 200.
    private val collapsedSize: Int = ResourceHelper.getDimensionPixelOffset(R.dimen.v17_menu_grid_item_image_width)

    /** Expanded, the image doubles, up to half the screen width. */
    private val expandedSize: Int =
        minOf(2 * collapsedSize, ViewUtils2.getScreenWidthPixels(itemView.context) / 2)

    init {
        /**
         * Image taps go through a ClickDispatcher built with this holder and 27; no tap handler is
         * set when the view is missing.
         */
        imageView?.setOnClickListener(ClickDispatcher(this, 27))
    }

    fun bind(item: MenuItemWithImageLeftData) {
        // Recorded before the parent's bind so that updateImage, run afterwards, sizes the image
        // from this item's imageExpanded flag.
        dataHolder.menuItemData = item
        super.bind(item)
        updateImage()
    }

    /** Flips the image between its collapsed and expanded size, for items whose image expands. */
    fun toggleImageExpansion() {
        val data = dataHolder.menuItemData ?: return
        // Does nothing before the first bind or for items whose image may not expand.
        if (!data.imageExpandable) return
        // The flag is written on the item data rather than the holder, so a later bind of the same
        // item keeps the chosen size.
        data.imageExpanded = !data.imageExpanded
        updateImage()
    }

    private fun updateImage() {
        val image = imageView ?: return
        val data = dataHolder.menuItemData
        val url = data?.imageUrl
        // A null or empty URL hides the image, so a recycled row shows nothing left over from its
        // previous item.
        if (url.isNullOrEmpty()) {
            image.visibility = View.GONE
            return
        }
        image.visibility = View.VISIBLE
        // data is non-null here, since a non-empty url can only come from it.
        val size = if (data.imageExpanded) expandedSize else collapsedSize
        // Width and height both take size, which keeps the image square; assigning layoutParams
        // again makes the view lay out anew.
        image.layoutParams = image.layoutParams.apply {
            width = size
            height = size
        }
        // Every size change reloads the image from a URL built with the new size.
        ZImageLoader.loadImage(image, null, ZUtil.getResizedImageUrl(size, size, url))
    }

    /** Passes the row's events on to the image listener the renderer gave. */
    class ImageListenerAdapter(val listener: MenuItemListener.MenuItemImageListener) : ItemInteractionListener {
        /**
         * Arguments go through unchanged and in the same order; only the parameter names differ
         * from the listener's.
         */
        override fun onMenuItemClicked(item: MenuItemData?, qty: Int) = listener.onMenuItemClicked(item, qty)

        override fun addItem(item: MenuItemData?, cartItem: OrderItem?, source: Int, interactionExtraData: String) =
            listener.addItem(item, cartItem, source, interactionExtraData)

        override fun removeItem(item: MenuItemData?, source: Int, interactionExtraData: String?) =
            listener.removeItem(item, source, interactionExtraData)

        override fun onFavoriteButtonClicked(item: MenuItemData?, position: Int, buttonData: SocialButtonData?) =
            listener.onFavoriteButtonClicked(item, position, buttonData)

        override fun onShareButtonClicked(resId: String?, scrollPosition: Int, data: SocialButtonData?) {
            // A null resId ends the call here, because the image listener's share method takes a
            // non-null id.
            listener.onShareButtonClicked(resId ?: return, scrollPosition, data)
        }

        override fun onMenuItemDescriptionExpanded(item: MenuItemData?) = listener.onMenuItemDescriptionExpanded(item)

        /**
         * Forwarded as well, so the call reaches the listener's empty default unless the listener
         * overrides it.
         */
        override fun onItemViewed(item: MenuItemData) = listener.onItemViewed(item)

        override fun onMaxQuantityReached(message: String?) = listener.onMaxQuantityReached(message)

        override fun onMenuItemEnteredToViewPort(item: MenuItemData?) = listener.onMenuItemEnteredToViewPort(item)

        override fun onMenuItemExitedFromViewPort(item: MenuItemData?) = listener.onMenuItemExitedFromViewPort(item)

        override fun shouldShowItemDetails(item: MenuItemData): Boolean = listener.shouldShowItemDetails(item)

        override fun onMenuItemDescClicked(menuItem: MenuItemData?) = listener.onMenuItemDescClicked(menuItem)

        override fun onBottomButtonClicked(itemData: MenuItemData?, data: ActionItemData?) =
            listener.onBottomButtonClicked(itemData, data)

        override fun showLikeShareAnimation(menuItemData: MenuItemData?) = listener.showLikeShareAnimation(menuItemData)

        override fun shouldShowMoreCountView(): Boolean = listener.shouldShowMoreCountView()

        override fun onMenuItemImageClicked(item: MenuItemData?, position: Int, isExpanded: Boolean) =
            listener.onMenuItemImageClicked(item, position, isExpanded)
    }
}
