/*
 * Hosts a ViewPager2 whose pages are drawn by a UniversalAdapter built from the given renderers.
 * The current page is kept in the data so it survives a rebind. A page-change callback writes each
 * selected page into data.currentPosition, and setData reads it back to jump there without
 * animation. Auto scroll is one runnable posted on the view. Each run advances currentPosition by
 * one with wraparound, smooth-scrolls through CustomViewPager2Methods over SCROLL_DURATION_MS, and
 * posts itself again after autoScrollDuration. It stops as soon as the data disables auto scroll
 * or marks the page not visible.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A pager of snippets: one page per item of [ZViewPagerV2Data], drawn by [renderers]. While the
 * data enables auto scroll and the pager is visible, it moves one page on every
 * autoScrollDuration milliseconds ([scheduleAutoScroll]).
 */
class ZViewPagerV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    renderers: List<*> = emptyList<Any>()
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ZViewPagerV2Data> {

    val viewPager = ViewPager2(context)
    val customViewPager2Methods = CustomViewPager2Methods(viewPager)
    private val adapter = UniversalAdapter(renderers)

    var data: ZViewPagerV2Data? = null
        private set

    private val autoScroll = Runnable {
        val current = data ?: return@Runnable
        // Checked on every tick, so clearing either flag stops the loop at the next tick; only
        // scheduleAutoScroll can start it again.
        if (!current.enableAutoScroll || !current.isPageVisible) {
            stopAutoScroll()
            return@Runnable
        }
        val count = current.items?.size ?: 0
        if (count < 2) return@Runnable
        // Wraps: with 3 items, position 2 becomes (2 + 1) % 3 = 0.
        current.currentPosition = (current.currentPosition + 1) % count
        customViewPager2Methods.scrollToPosition(current.currentPosition, current.enableSmoothScroll, SCROLL_DURATION_MS)
        // A null or non-positive autoScrollDuration posts nothing, which ends the loop here.
        scheduleAutoScroll(current.autoScrollDuration?.toLong())
    }

    init {
        viewPager.adapter = adapter
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the data in step with user swipes, so the next auto tick continues from
                // the page on screen.
                data?.currentPosition = position
            }
        })
    }

    override fun setData(data: ZViewPagerV2Data?) {
        this.data = data
        // Null data or no items hides the view.
        visibility = if (data?.items.isNullOrEmpty()) View.GONE else View.VISIBLE
        adapter.submitList(data?.items)
        // Restores the saved page without animation; null data goes to page 0.
        viewPager.setCurrentItem(data?.currentPosition ?: 0, false)
        // Cancels any tick left from earlier data before a new one may be started.
        stopAutoScroll()
        if (data?.enableAutoScroll == true) scheduleAutoScroll(data.autoScrollDuration?.toLong())
    }

    /** Moves on one page after [delayMs] (nothing without a delay). */
    fun scheduleAutoScroll(delayMs: Long?) {
        removeCallbacks(autoScroll)
        // Removing first leaves at most one pending tick.
        if (delayMs != null && delayMs > 0) postDelayed(autoScroll, delayMs)
    }

    fun stopAutoScroll() {
        removeCallbacks(autoScroll)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts after reattaching. Like setData, it ignores isPageVisible, which the runnable
        // checks on its first tick.
        data?.let { if (it.enableAutoScroll) scheduleAutoScroll(it.autoScrollDuration?.toLong()) }
    }

    override fun onDetachedFromWindow() {
        // Drops the pending tick so that it does not run while the view is detached.
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val SCROLL_DURATION_MS = 450L
    }
}
