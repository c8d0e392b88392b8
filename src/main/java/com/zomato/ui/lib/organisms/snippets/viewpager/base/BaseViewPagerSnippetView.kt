package com.zomato.ui.lib.organisms.snippets.viewpager.base

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.viewpager2.widget.ViewPager2

/**
 * A pager snippet with dots under its pages ([pageIndicator]) that follow the page shown.
 * [scrollPosition] is the page an auto-scroll moves to next.
 */
abstract class BaseViewPagerSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseViewPagerSnippet(context, attrs, defStyleAttr) {

    val pageIndicator = PagerDotsIndicator(context)

    /** The page auto-scroll shows next. */
    var scrollPosition = 0

    init {
        addView(pageIndicator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                scrollPosition = position
                pageIndicator.setCurrentPage(position, null)
            }
        })
    }

    override fun setData(data: BaseViewPagerSnippetData<*>?) {
        super.setData(data)
        scrollPosition = 0
        pageIndicator.setPageCount(data?.items?.size ?: 0)
        pageIndicator.reset()
    }
}
