package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.viewmodels.MenuItemSocialHelper
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ScrollStateAware
import com.zomato.zimageloader.ZImageLoader

/**
 * Base holder of a menu item shown with its image. The image sits in [imageContainer] and is
 * either collapsed (a square of the grid image width, centred) or expanded (the full row width,
 * aligned to the end); [setData] binds the item in its stored state and a tap on the image goes to
 * [listener]. Subclasses (the carousel) override [updateImageLayout] to show their own media.
 */
abstract class MenuItemListener(
    itemView: View,
    val menuItemSocialHelper: MenuItemSocialHelper,
    val listener: MenuItemImageListener?
) : RecyclerView.ViewHolder(itemView), ScrollStateAware {

    /** Events of a menu item row with an image. */
    interface MenuItemImageListener {
        fun onMenuItemClicked(data: MenuItemData?, position: Int)
        fun onMenuItemEnteredToViewPort(data: MenuItemData?)
        fun onMenuItemExitedFromViewPort(data: MenuItemData?)
        fun onMenuItemImageClicked(data: MenuItemData?, itemPos: Int, isAddButton: Boolean)
        fun addItem(data: MenuItemData?, orderItem: OrderItem?, position: Int, source: String)
        fun removeItem(data: MenuItemData?, position: Int, source: String?)
        fun onMaxQuantityReached(message: String?)
        fun shouldShowMoreCountView(): Boolean
        fun onMenuItemDescClicked(data: MenuItemData?)
        fun showLikeShareAnimation(data: MenuItemData?)
        fun shouldShowItemDetails(item: MenuItemData): Boolean
        fun onShareButtonClicked(id: String, position: Int, data: SocialButtonData?)
        fun onFavoriteButtonClicked(data: MenuItemData?, position: Int, actionItem: SocialButtonData?)
        fun onBottomButtonClicked(itemData: MenuItemData?, bottomBtnData: ActionItemData?)
        fun onMenuItemDescriptionExpanded(itemData: MenuItemData?)
        fun onMenuCarouselItemImpression(data: MenuItemDataWithCarousel?, itemPos: Int, isAddButtonShown: Boolean)
        fun onMenuCarouselItemTap(data: MenuItemDataWithCarousel?, itemPos: Int, isAddButtonShown: Boolean)
        fun onMenuCarouselItemSwiped(data: MenuItemDataWithCarousel?, itemPos: Int)

        /** A bound item became visible; listeners that track views override this. */
        fun onItemViewed(item: MenuItemData) {}
    }

    /** What this holder shows: [menuItem] is the bound item, null before the first bind. */
    class BoundItem(var menuItem: MenuItemData? = null)

    val itemData = BoundItem()

    /** The same listener, under the name the image code uses. */
    val itemListener: MenuItemImageListener?
        get() = listener

    val imageView: View = itemView.findViewById(R.id.image_view)
    val imageContainer: LinearLayout = itemView.findViewById(R.id.image_container)

    /** Layout params of [imageView]; sizes are written into them and applied on layout. */
    val itemLayoutParams: ViewGroup.LayoutParams = imageView.layoutParams

    val collapsedWidth: Int = ResourceHelper.getDimensionPixelOffset(R.dimen.v17_menu_grid_item_image_width)
    val collapsedHeight: Int = collapsedWidth

    /** Expanded, the image takes the screen width less the page's side spacing on both sides, in 16:9. */
    val expandedWidth: Int = ViewUtils2.getScreenWidthPixels(itemView.context) -
        2 * ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
    val expandedHeight: Int = expandedWidth * 9 / 16

    init {
        imageView.setOnClickListener {
            itemData.menuItem?.let {
                listener?.onMenuItemImageClicked(it, adapterPosition, it.imageExpanded)
                updateImageState()
            }
        }
        itemView.setOnClickListener {
            itemData.menuItem?.let { listener?.onMenuItemClicked(it, adapterPosition) }
        }
    }

    /** Binds [data] with its image in the state the item remembers. */
    open fun setData(data: MenuItemData?) {
        itemData.menuItem = data
        updateImageLayout(data?.imageExpanded == true, false)
    }

    /** Lays the image out again for the item's current expanded state. */
    fun updateImageState() {
        updateImageLayout(itemData.menuItem?.imageExpanded == true, true)
    }

    /**
     * Sizes the image for [isExpanded] and loads it at that size. [scrollToPosition] is for
     * subclasses that keep a position inside their media.
     */
    open fun updateImageLayout(isExpanded: Boolean, scrollToPosition: Boolean) {
        val height = if (isExpanded) expandedHeight else collapsedHeight
        val width = if (isExpanded) expandedWidth else collapsedWidth
        if (isExpanded) {
            imageContainer.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            imageContainer.gravity = Gravity.END
        } else {
            imageContainer.layoutParams.width = collapsedWidth
            imageContainer.gravity = Gravity.CENTER
        }
        itemLayoutParams.height = height
        itemLayoutParams.width = width
        imageView.layoutParams = itemLayoutParams
        ViewUtils2.applyOutlineRoundRect(
            ViewUtils2.getDimensionPixel(R.dimen.sushi_corner_radius, imageView.context),
            ViewUtils2.getDimensionPixel(R.dimen.dimen_point_five, imageView.context),
            imageView
        )
        enableInteraction(isExpanded)
        val url = itemData.menuItem?.imageUrl
        (imageView as? ImageView)?.let {
            if (url.isNullOrEmpty()) {
                it.setImageDrawable(null)
            } else {
                ZImageLoader.loadImage(it, null, ZUtil.getResizedImageUrl(width, height, url))
            }
        }
    }

    /** Expanded images take the touches of their own area (long press, swipes); collapsed ones only taps. */
    open fun enableInteraction(enable: Boolean) {
        imageView.isLongClickable = enable
    }

    override fun onEnteredViewPort() {
        listener?.onMenuItemEnteredToViewPort(itemData.menuItem)
    }

    override fun onExitedViewPort() {
        listener?.onMenuItemExitedFromViewPort(itemData.menuItem)
    }

    override fun onViewVisible() {
        itemData.menuItem?.let { listener?.onItemViewed(it) }
    }

    override fun onViewHidden() {
    }
}
