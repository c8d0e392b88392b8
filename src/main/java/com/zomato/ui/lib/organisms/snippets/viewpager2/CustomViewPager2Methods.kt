package com.zomato.ui.lib.organisms.snippets.viewpager2

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

/** Scrolling helpers for a [ViewPager2] beyond its own setCurrentItem. */
class CustomViewPager2Methods(val viewPager: ViewPager2) {

    /**
     * Moves [viewPager] to [position]. A smooth scroll is a fake drag over the pages in between that
     * takes [durationMs]; otherwise the page is set at once.
     */
    fun scrollToPosition(position: Int, smoothScroll: Boolean, durationMs: Long) {
        val itemCount = viewPager.adapter?.itemCount ?: 0
        if (itemCount == 0) return
        val target = position.coerceIn(0, itemCount - 1)
        val pages = target - viewPager.currentItem
        val pageWidth = viewPager.width
        if (!smoothScroll || pages == 0 || pageWidth == 0) {
            viewPager.setCurrentItem(target, false)
            return
        }
        val previousValue = Ref.IntRef()
        ValueAnimator.ofInt(0, pageWidth * pages).apply {
            addUpdateListener(CustomSwipeUpdateListener(previousValue, viewPager))
            addListener(FakeDragAnimatorListener(viewPager))
            interpolator = AccelerateDecelerateInterpolator()
            duration = durationMs
            start()
        }
    }
}
