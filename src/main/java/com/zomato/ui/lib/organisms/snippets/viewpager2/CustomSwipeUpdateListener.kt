package com.zomato.ui.lib.organisms.snippets.viewpager2

import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class CustomSwipeUpdateListener(
    val previousValue: Ref.IntRef,
    val viewPager: ViewPager2
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val currentValue = animator.animatedValue as Int
        // Turns the animator's absolute value into a negated per-frame delta; going from 100 to
        // 130 gives -30, which raises f by 30.
        val currentPxToDrag = -(currentValue - previousValue.element).toFloat()

        val scrollEventAdapter = viewPager.n

        if (scrollEventAdapter.b.m_3) {
            scrollEventAdapter.f -= currentPxToDrag
            // Only whole pixels are scrolled and g keeps the total already applied, so fractions
            // carry over: f 10.6 scrolls 11 (g 11), then f 20.2 scrolls 9 (g 20).
            val scrollEnd = Math.round(scrollEventAdapter.f - scrollEventAdapter.g)
            scrollEventAdapter.g += scrollEnd
            val nowTime = SystemClock.uptimeMillis()
            val offsetX: Int
            val offsetY: Int
            val isHorizontal = scrollEventAdapter.a.orientation == ViewPager2.ORIENTATION_HORIZONTAL
            if (isHorizontal) {
                offsetX = scrollEnd
                offsetY = 0
            } else {
                offsetX = 0
                offsetY = scrollEnd
            }
            val dragX: Float = if (isHorizontal) scrollEventAdapter.f else 0f
            val dragY: Float = if (isHorizontal) 0f else scrollEventAdapter.f
            scrollEventAdapter.c.scrollBy(offsetX, offsetY)
            val fakeDragEvent = MotionEvent.obtain(
                scrollEventAdapter.h,
                nowTime,
                MotionEvent.ACTION_MOVE,
                dragX,
                dragY,
                0
            )
            scrollEventAdapter.d.addMovement(fakeDragEvent)
            fakeDragEvent.recycle()
        }

        // Updated even when nothing was dragged, so the next delta starts from this frame.
        previousValue.element = currentValue
    }
}
