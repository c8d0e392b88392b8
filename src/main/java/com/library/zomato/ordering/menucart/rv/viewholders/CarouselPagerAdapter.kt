/*
 * Backs a ViewPager with one ImageView for each entry of the holder's imageList. Each page is
 * created in instantiateItem and removed in destroyItem. The adapter keeps no list of its own: the
 * count and the images are read from the holder each time, so a change to that list has to be
 * followed by a pager notify. With the carousel feature on, the first touch-down on a page sets a
 * flag on the carousel item, which makes every later touch skip both the stop and the tap report.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.zimageloader.ZImageLoader

/**
 * Pages of a menu item's image carousel: one image of [holder]'s imageList a page, loaded at
 * [height] x [width]. A touch on a page stops the auto-scroll for good and reports a carousel tap
 * ([isExpanded] as isAddButtonShown); a click is the item image click.
 */
class CarouselPagerAdapter(
    private val holder: MenuItemCarouselViewHolder,
    private val height: Int,
    private val width: Int,
    private val isExpanded: Boolean
) : PagerAdapter() {

    override fun getCount(): Int = holder.imageList.size

    /**
     * The page object returned by instantiateItem is the ImageView itself, so an identity check is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageData = holder.imageList[position]
        val imageView = ImageView(container.context).apply {
            layoutParams = ViewGroup.LayoutParams(width, height)
            // ASPECT_RATIO fits the whole image inside the page. Any other scale type crops the
            // image to fill the page.
            scaleType = if (imageData.scaleType == ScaleType.ASPECT_RATIO) {
                ImageView.ScaleType.FIT_CENTER
            } else {
                ImageView.ScaleType.CENTER_CROP
            }
        }
        // The URL is resized to the page's own size, with width passed before height.
        ZImageLoader.loadImage(imageView, null, ZUtil.getResizedImageUrl(width, height, imageData.url))
        imageView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                holder.carouselItem?.let {
                    if (it.isCarouselFeatureEnabled && !it.isAutoScrollCancelledByTouch) {
                        it.isAutoScrollCancelledByTouch = true
                        holder.stopAutoScroll()
                        holder.itemListener?.onMenuCarouselItemTap(it, it.carouselCurrentPosition, isExpanded)
                    }
                }
            }
            // Returning false leaves the touch unconsumed, so the pager can still swipe and the
            // click listener still fires.
            false
        }
        // A click is forwarded to the holder's main image view, so the carousel pages share that
        // view's click handling.
        imageView.setOnClickListener { holder.imageView.performClick() }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returned the view as the page object.
        container.removeView(`object` as View)
    }
}
