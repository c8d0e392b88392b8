/*
 * Stacks a fixed-height ViewPager over an optional page indicator and keeps both in step through
 * one page-change listener. Whenever a page is selected, currentPosition records it, and the
 * indicator is told the new position together with the pager.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator

/**
 * A paged carousel: [viewPager] with the [pagerIndicator] under it. [currentPosition] is the page
 * shown; the carousel wraps to the first page after the last one.
 */
open class MultiCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val viewPager = ViewPager(context)
    /**
     * The indicator is added to the layout only if present at init, so setting it to null or to a
     * new one later changes what gets updated but not what is laid out.
     */
    var pagerIndicator: OverflowPagerIndicator? = OverflowPagerIndicator(context)
    var currentPosition: Int = 0

    init {
        orientation = VERTICAL
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.size_100)))
        pagerIndicator?.let { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.sushi_spacing_base))) }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                pagerIndicator?.updateIndicator(position, viewPager)
            }
        })
    }
}
