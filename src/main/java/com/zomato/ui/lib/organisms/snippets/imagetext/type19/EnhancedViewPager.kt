/*
 * A ViewPager that can show a looping carousel and can size its height to its tallest page. Loop
 * mode applies only when infiniteScroll is set and the adapter has at least two pages. In that
 * mode, setCurrentItem adds an offset near the middle of the adapter range. getCurrentItem maps
 * the looped index back onto the real items of a GalleryCarouselViewHolder. Touch handling ignores
 * touches on an empty pager and logs index errors.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.library.zomato.ordering.utils.CrashLoggerHolder
import kotlin.jvm.internal.t

class EnhancedViewPager @JvmOverloads constructor(
    ctx: Context,
    attr: AttributeSet? = null,
) : ViewPager(ctx, attr) {
    /**
     * Only requests looping; it has no effect while the adapter reports fewer than two pages.
     */
    var infiniteScroll = false

    override fun setCurrentItem(position: Int, smoothScroll: Boolean) {
        if (isLoopDisabled()) {
            super.setCurrentItem(position, smoothScroll)
        } else {
            // Example: with an offset of 501 and an adapter count of 1000, position 2 maps to 503.
            super.setCurrentItem(getOffsetAmount() + (position % (adapter?.count ?: 1)), smoothScroll)
        }
    }

    /** Moves to the [position]th item; in loop mode the loop offset is added (see [setCurrentItem]). */
    fun setItemWithOffset(position: Int, smoothScroll: Boolean) = setCurrentItem(position, smoothScroll)

    /**
     * Unlike setCurrentItem, no loop offset is added; the position is only reduced modulo the
     * adapter count, and scrolling is always smooth.
     */
    fun setWrappedItem(position: Int) {
        if (isLoopDisabled()) {
            super.setCurrentItem(position, true)
        } else {
            super.setCurrentItem(position % (adapter?.count ?: 1), true)
        }
    }

    private fun getOffsetAmount(): Int {
        val realCount = adapter?.count ?: 0
        // If only one page can be scrolled, immediately return
        if (realCount < 2) {
            return adapter?.count ?: 0
        }
        // To make the default item of infinite scroll in the middle
        val mAdapter = adapter as? GalleryCarouselViewHolder
        mAdapter?.let {
            val listSize = it.items.size
            val defaultItemPosition = (adapter?.count?.div(2) ?: 1) + listSize / 2
            // Rounds down to a multiple of the item list size so the start lands on the first real
            // item: count 1000 with 4 items gives 500 + 2 = 502, then 502 - 2 = 500.
            return defaultItemPosition - defaultItemPosition % listSize
        }
        return adapter?.count ?: 0
    }

    fun isLoopDisabled(): Boolean = !infiniteScroll || adapter?.count ?: 0 < 2

    override fun getCurrentItem(): Int {
        // pass the real current if loop is disabled
        val trueCurrent = super.getCurrentItem().takeIf { isLoopDisabled() }
        // In loop mode with a GalleryCarouselViewHolder, 503 with 3 items reads as 2; any other
        // adapter gets the raw ViewPager index.
        return trueCurrent ?: run {
            val mAdapter = adapter

            // map the looped position back onto the real items when infinite scroll is on
            if (mAdapter is GalleryCarouselViewHolder) {
                (super.getCurrentItem() % mAdapter.items.size).takeIf { infiniteScroll }
            } else {
                null
            }
        } ?: super.getCurrentItem()
    }

    override fun setCurrentItem(itm: Int) {
        setCurrentItem(itm, false)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // An empty pager whose current item is at or below zero does not take the touch.
        if (getCurrentItem() <= 0 && childCount <= 0) {
            return false
        }

        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            if (getCurrentItem() <= 0 && childCount <= 0) {
                return false
            }

            return super.onTouchEvent(event)
        } catch (e: IndexOutOfBoundsException) {
            // An index error during ViewPager's touch handling is logged with the current item,
            // child count and action, and the event counts as unhandled.
            CrashLoggerHolder.crashLogger?.logException(EnhancedViewPagerIndexException("current item ${getCurrentItem()}  and childCount is ${childCount} and action is ${event.action}"))
            return false
        }
    }

    fun setCustomScrollDuration(durationMillis: Int) {
        try {
            // replaces ViewPager's internal scroller through reflection
            ViewPager::class.java.getDeclaredField("mScroller").apply {
                isAccessible = true

                set(this@EnhancedViewPager, FixedDurationScroller(context, durationMillis))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            t.h?.logException(e)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec
        if (android.view.View.MeasureSpec.getMode(newHeightMeasureSpec) == android.view.View.MeasureSpec.AT_MOST || android.view.View.MeasureSpec.getMode(newHeightMeasureSpec) == android.view.View.MeasureSpec.UNSPECIFIED) {
            // This first pass lets ViewPager create its pages; each child is then measured with
            // unbounded height, and the tallest, or 0 with no children, becomes an exact height.
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.measure(widthMeasureSpec, android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED))
                val h = child.measuredHeight
                if (h > height) {
                    height = h
                }
            }
            newHeightMeasureSpec = android.view.View.MeasureSpec.makeMeasureSpec(height, android.view.View.MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
