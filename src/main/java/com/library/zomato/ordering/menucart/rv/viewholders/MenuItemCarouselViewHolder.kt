/*
 * Shows a menu item whose image is a paged carousel in a view pager, built on MenuItemListener.
 * Every listener callback passes through an inline wrapper that forwards to the supplied listener,
 * changing only the click quantity and the removal source. setData extracts the image list, and
 * updateImageLayout rebuilds the pager adapter for the expanded or collapsed size and restores the
 * saved page. A main-thread handler posts auto-scroll after 2000 ms while canAutoScroll holds, and
 * each page change writes its position back into the item data and preloads the following image.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.google.firebase.messaging.f0
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.viewmodels.MenuItemSocialHelper
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.zViewPager.NoSwipeViewPager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.GradientUtils
import com.zomato.zimageloader.ZImageLoader

class MenuItemCarouselViewHolder(
    itemView: View,
    menuItemSocialHelper: MenuItemSocialHelper,
    listener: MenuItemListener.MenuItemImageListener
) : MenuItemListener(itemView, menuItemSocialHelper, object : MenuItemListener.MenuItemImageListener {
    /**
     * For carousel items the current page index is forwarded in place of quantity; other data
     * passes the given quantity through. For example, a carousel item on page 2 clicked with
     * quantity 1 reports 2.
     */
    override fun onMenuItemClicked(position: MenuItemData?, quantity: Int) {
        val data = position as? MenuItemDataWithCarousel
        listener.onMenuItemClicked(position, data?.carouselCurrentPosition ?: quantity)
    }

    override fun onMenuItemEnteredToViewPort(position: MenuItemData?) {
        listener.onMenuItemEnteredToViewPort(position)
    }

    override fun onMenuItemExitedFromViewPort(position: MenuItemData?) {
        listener.onMenuItemExitedFromViewPort(position)
    }

    override fun onMenuItemImageClicked(
        data: MenuItemData?,
        itemPos: Int,
        isAddButton: Boolean
    ) {
        listener.onMenuItemImageClicked(data, itemPos, isAddButton)
    }

    override fun addItem(
        data: MenuItemData?,
        orderItem: OrderItem?,
        position: Int,
        source: String
    ) {
        listener.addItem(data, orderItem, position, source)
    }

    override fun removeItem(
        data: MenuItemData?,
        position: Int,
        source: String?
    ) {
        // The incoming source is not forwarded; this override reports every removal with the
        // "menu" source.
        listener.removeItem(data, position, "menu")
    }

    override fun onMaxQuantityReached(message: String?) {
        listener.onMaxQuantityReached(message)
    }

    override fun shouldShowMoreCountView(): Boolean {
        return listener.shouldShowMoreCountView()
    }

    override fun onMenuItemDescClicked(data: MenuItemData?) {
        listener.onMenuItemDescClicked(data)
    }

    override fun showLikeShareAnimation(data: MenuItemData?) {
        listener.showLikeShareAnimation(data)
    }

    override fun shouldShowItemDetails(item: MenuItemData): Boolean {
        return listener.shouldShowItemDetails(item)
    }

    override fun onShareButtonClicked(
        id: String,
        position: Int,
        data: SocialButtonData?
    ) {
        listener.onShareButtonClicked(id, position, data)
    }

    override fun onFavoriteButtonClicked(
        data: MenuItemData?,
        position: Int,
        actionItem: SocialButtonData?
    ) {
        listener.onFavoriteButtonClicked(data, position, actionItem)
    }

    override fun onBottomButtonClicked(itemData: MenuItemData?, bottomBtnData: ActionItemData?) {
        listener.onBottomButtonClicked(itemData, bottomBtnData)
    }

    override fun onMenuItemDescriptionExpanded(itemData: MenuItemData?) {
        listener.onMenuItemDescriptionExpanded(itemData)
    }

    override fun onMenuCarouselItemImpression(data: MenuItemDataWithCarousel?, itemPos: Int, isAddButtonShown: Boolean) {
        listener.onMenuCarouselItemImpression(data, itemPos, isAddButtonShown)
    }

    override fun onMenuCarouselItemTap(data: MenuItemDataWithCarousel?, itemPos: Int, isAddButtonShown: Boolean) {
        listener.onMenuCarouselItemTap(data, itemPos, isAddButtonShown)
    }

    override fun onMenuCarouselItemSwiped(data: MenuItemDataWithCarousel?, itemPos: Int) {
        listener.onMenuCarouselItemSwiped(data, itemPos)
    }

}) {

    // Holds only the image entries of the bound item's media, indexed by loadImage. It is empty
    // when no carousel item is bound.
    var imageList: List<ImageData> = emptyList()
    var carouselItem: MenuItemDataWithCarousel? = null

    // Auto-scroll constants
    val autoScrollDelayMs = 2000L // 2 seconds

    val viewPager: NoSwipeViewPager = itemView.findViewById(R.id.image_view)
    val pagerIndicator: OverflowPagerIndicatorV2 =
        itemView.findViewById(R.id.overflowCarouselPagerIndicator)

    val handler = Handler(Looper.getMainLooper())

    // Posted by startAutoScroll after autoScrollDelayMs and removed by stopAutoScroll along with
    // every other pending message on handler.
    val autoScrollRunnable = f0(this, 5)

    init {
        viewPager.let {
            ViewUtils2.applyOutlineRoundRect(
                ViewUtils2.getDimensionPixel(
                    R.dimen.sushi_corner_radius, it.context
                ),
                ViewUtils2.getDimensionPixel(
                    R.dimen.dimen_point_five, it.context
                ), it
            )
        }

        // Starts the pager at the collapsed size; updateImageLayout later resizes it for the
        // expanded state.
        itemLayoutParams.apply {
            height = collapsedHeight
            width = collapsedWidth
            viewPager.layoutParams = this
        }
        viewPager.apply { GradientUtils.setPagerScrollDuration(700, this) }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Writing the position into carouselItem lets updateImageLayout reopen the same page
            // on the next layout update. Page changes are reported as swipes only once
            // isAutoScrollCancelledByTouch is set, so pages reached while that flag is false are
            // not reported.
            override fun onPageSelected(position: Int) {
                // Update data model to keep track of carousel position
                carouselItem?.carouselCurrentPosition = position

                // Load media into view for page changed
                loadImage(position + 1, true)

                // If the auto scroll is cancelled by touch, notify the listener
                if (carouselItem?.isAutoScrollCancelledByTouch == true) {
                    carouselItem?.let {
                        itemListener?.onMenuCarouselItemSwiped(it, it.carouselCurrentPosition)
                    }
                }
            }
        })
    }

    override fun onViewVisible() {
        super.onViewVisible()
        // View is visible to the user → resume
        if (canAutoScroll()) {
            startAutoScroll()
        }
    }

    override fun onViewHidden() {
        super.onViewHidden()
        // View is no longer visible → stop
        if (canAutoScroll()) {
            stopAutoScroll()
        }
    }

    // Non-carousel data leaves carouselItem null and imageList empty, which turns off auto-scroll
    // and preloading. Media whose mediaData is not ImageData is dropped, so imageList can be
    // shorter than media.
    override fun setData(data: MenuItemData?) {
        carouselItem = data as? MenuItemDataWithCarousel
        val mediaList = carouselItem?.media
        imageList = carouselItem?.let { item ->
            mediaList?.let {
                item.media?.mapNotNull { media ->
                    (media.mediaData as? ImageData)
                }
            }
        } ?: emptyList()

        // The fields are assigned before delegating, so they already hold the new item if the
        // superclass's binding calls back into this class.
        super.setData(data)
    }

    // Picks expanded or collapsed dimensions and sizes the image container. It then rebuilds the
    // pager adapter at those dimensions and reopens the stored page without animation. For
    // example, expanded with carouselCurrentPosition 2 shows page 2 and preloads index 3.
    override fun updateImageLayout(isExpanded: Boolean, scrollToPosition: Boolean) {
        val height = if (isExpanded) {
            expandedHeight
        } else {
            collapsedHeight
        }
        val width = if (isExpanded) {
            expandedWidth
        } else {
            collapsedWidth
        }

        // Expanded lets the container wrap its content aligned to the end; collapsed fixes it to
        // the grid image width and centres it.
        if (isExpanded) {
            imageContainer.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            imageContainer.gravity = Gravity.END
        } else {
            imageContainer.layoutParams.width =
                ResourceHelper.getDimensionPixelOffset(R.dimen.v17_menu_grid_item_image_width)
            imageContainer.gravity = Gravity.CENTER
        }

        itemLayoutParams.apply {
            this.height = height
            this.width = width
        }

        imageView.let {
            ViewUtils2.applyOutlineRoundRect(
                ViewUtils2.getDimensionPixel(
                    R.dimen.sushi_corner_radius,
                    it.context
                ),
                ViewUtils2.getDimensionPixel(
                    R.dimen.dimen_point_five,
                    it.context
                ),
                it
            )
        }

        enableInteraction(isExpanded)

        val initialPageNo = carouselItem?.carouselCurrentPosition ?: 0
        viewPager.apply {
            // A fresh adapter is created on each call so the pages use the current height, width
            // and expanded state.
            adapter = CarouselPagerAdapter(
                this@MenuItemCarouselViewHolder,
                height,
                width,
                isExpanded
            )
            setCurrentItem(initialPageNo, false)
        }

        // With the carousel feature on, the pager becomes swipeable, the indicator follows it from
        // the restored page, and an impression is reported. Otherwise swiping is off and the
        // indicator is detached and hidden.
        if (carouselItem?.isCarouselFeatureEnabled == true) {
            viewPager.apply {
                setSwipeable(true)
            }

            pagerIndicator.apply {
                attachToPager(viewPager)
                requestLayout()
                setSelectedPage(initialPageNo, false)
                visibility = View.VISIBLE
            }
            carouselItem?.let {
                itemListener?.onMenuCarouselItemImpression(it, it.carouselCurrentPosition, isExpanded)
            }
        } else {
            viewPager.apply {
                setSwipeable(false)
            }

            pagerIndicator.apply {
                detachFromPager()
                visibility = View.GONE
            }
        }

        // Start auto-scroll
        if (canAutoScroll()) {
            startAutoScroll()
        }

        // Load media into the view when expand/collapse
        loadImage(initialPageNo + 1, isExpanded)
    }

    // All five flags must allow it: feature enabled, auto-scroll state and auto-scroll enabled
    // both set, and neither cancelled by touch nor paused. Returns false when no carousel item is
    // bound.
    fun canAutoScroll(): Boolean {
        carouselItem?.let {
            return it.isCarouselFeatureEnabled
                    && it.carouselAutoScrollState
                    && it.isCarouselAutoScrollEnabled
                    && !it.isAutoScrollCancelledByTouch
                    && !it.isCarouselAutoScrollPaused
        }
        return false
    }

    // Does nothing unless the item's auto-scroll state and carousel feature are both on. Otherwise
    // it stores the pause flag, which canAutoScroll also reads, and stops or restarts the timer to
    // match.
    fun setAutoScrollPaused(toBePaused: Boolean) {
        carouselItem?.let {
            // Set auto scroll paused state only if the feature is enabled
            if (it.carouselAutoScrollState && it.isCarouselFeatureEnabled) {
                it.isCarouselAutoScrollPaused = toBePaused
                if (toBePaused) {
                    stopAutoScroll()
                } else {
                    startAutoScroll()
                }
            }
        }
    }

    /**
     * Loads the image in the view
     * @param imagePos image position in the list
     * @param isExpanded flag to check if the view is expanded or collapsed
     */
    fun loadImage(imagePos: Int, isExpanded: Boolean) {
        // When ListUtils returns no entry for imagePos, nothing is preloaded. Callers pass the
        // current page plus one, so this preloads the next page.
        val imageData: ImageData? = ListUtils.getItemAt(imagePos, imageList)
        imageData?.let {
            val height = if (isExpanded) {
                expandedHeight
            } else {
                collapsedHeight
            }

            val width = if (isExpanded) {
                expandedWidth
            } else {
                collapsedWidth
            }

            // The URL is resized to the height and width chosen for the current state, the same
            // size passed to ImageSize below.
            val imageUrl =
                ZUtil.getResizedImageUrl(
                    height,
                    width,
                    imageData.url
                )
            val radiusCut = 8
            // ASPECT_RATIO images fit inside the bounds; any other scale type is centre-cropped.
            val scaleType =
                if (imageData.scaleType == ScaleType.ASPECT_RATIO) {
                    ImageView.ScaleType.FIT_CENTER
                } else {
                    ImageView.ScaleType.CENTER_CROP
                }

            ZImageLoader.preloadImage(
                imageUrl,
                radiusCut,
                scaleType,
                ZImageLoader.ImageSize(
                    width,
                    height
                )
            )
        }
    }

    fun stopAutoScroll() {
        // Clears every pending callback and message on this holder's handler, not only
        // autoScrollRunnable.
        handler.removeCallbacksAndMessages(null)
    }

    fun startAutoScroll() {
        // Cancelling first means repeated calls reset the 2000 ms delay instead of queueing extra
        // posts.
        stopAutoScroll()
        handler.postDelayed(autoScrollRunnable, autoScrollDelayMs)
    }
}
