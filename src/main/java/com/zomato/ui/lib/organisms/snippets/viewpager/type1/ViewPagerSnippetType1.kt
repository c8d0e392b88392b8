/*
 * Shows pages of an image, title and subtitle, and turns them by itself. A runnable posted on the
 * view moves the pager one page on, wrapping from the last page to the first, and posts itself
 * again every AUTO_SCROLL_INTERVAL_MS while autoScrollEnabled is true. setData always switches
 * auto-scroll on. Detaching drops the pending run, and attaching posts it again if the flag is
 * still set. createPageView builds three children in a fixed order and bindPageView reads them
 * back by index, so the two must agree.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetView

/**
 * The type 1 pager snippet: pages of an image with a title and subtitle that move on by themselves
 * every [AUTO_SCROLL_INTERVAL_MS] while auto-scroll is on, wrapping from the last page to the
 * first; [setAutoScrollEnabled] pauses and resumes it.
 */
class ViewPagerSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseViewPagerSnippetView(context, attrs, defStyleAttr) {

    /**
     * Only setAutoScrollEnabled writes this, so it survives detaching and lets onAttachedToWindow
     * resume where it left off.
     */
    private var autoScrollEnabled = false

    private val autoScroll = object : Runnable {
        override fun run() {
            val count = data?.items?.size ?: 0
            // With no data or a single page there is nothing to turn to, and returning without
            // posting again ends the loop until setAutoScrollEnabled posts it.
            if (!autoScrollEnabled || count < 2) return
            // Wraps around: with 4 pages, page 3 gives (3 + 1) % 4 = 0.
            val next = (viewPager.currentItem + 1) % count
            scrollPosition = next
            // The scroll is smooth except on the wrap back to page 0, which jumps instead of
            // animating back across every page.
            viewPager.setCurrentItem(next, next != 0)
            pageIndicator.setCurrentPage(next, null)
            postDelayed(this, AUTO_SCROLL_INTERVAL_MS)
        }
    }

    /** Starts or stops moving the pages on by themselves. */
    fun setAutoScrollEnabled(enabled: Boolean) {
        autoScrollEnabled = enabled
        // Removing before posting leaves at most one pending run, so repeated calls do not stack
        // extra ticks.
        removeCallbacks(autoScroll)
        if (enabled) postDelayed(autoScroll, AUTO_SCROLL_INTERVAL_MS)
    }

    override fun setData(data: BaseViewPagerSnippetData<*>?) {
        super.setData(data)
        // Any new data restarts auto-scroll, even if it was paused before.
        setAutoScrollEnabled(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posts again only if auto-scroll was on when the view was detached.
        setAutoScrollEnabled(autoScrollEnabled)
    }

    override fun onDetachedFromWindow() {
        // A pending tick must not fire while the view is off the window.
        removeCallbacks(autoScroll)
        super.onDetachedFromWindow()
    }

    override fun createPageView(parent: ViewGroup): View = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        addView(ZRoundedImageView(parent.context), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        addView(ZTextView(parent.context))
        addView(ZTextView(parent.context))
    }

    override fun bindPageView(view: View, item: BaseViewPagerItemData, position: Int) {
        // An item of any other type leaves the recycled page view as it was.
        val page = item as? ViewPagerType1SnippetVR.PageData ?: return
        val layout = view as LinearLayout
        (layout.getChildAt(0) as ZRoundedImageView).setImageData(page.image)
        (layout.getChildAt(1) as ZTextView).setTextData(page.title)
        (layout.getChildAt(2) as ZTextView).setTextData(page.subtitle)
    }

    companion object {
        const val AUTO_SCROLL_INTERVAL_MS = 3000L
    }
}
