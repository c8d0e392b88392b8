package com.zomato.ui.android.zViewPager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** A ViewPager whose pages change only from code: swipes are ignored while [swipeEnabled] is off. */
open class NoSwipeViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var swipeEnabled: Boolean = false

    /** Lets the user swipe between pages ([swipeable] true) or not. */
    fun setSwipeable(swipeable: Boolean) {
        swipeEnabled = swipeable
    }

    /**
     * Moves to [position]. A step to a neighbouring page scrolls there (when [smoothScroll]); a
     * longer jump, such as wrapping from the last page back to the first, goes there at once
     * instead of scrolling past every page in between.
     */
    fun setItemWithOffset(position: Int, smoothScroll: Boolean) {
        setCurrentItem(position, smoothScroll && abs(position - currentItem) <= 1)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        swipeEnabled && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = swipeEnabled && super.onTouchEvent(ev)
}
