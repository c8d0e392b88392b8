package com.zomato.ui.lib.organisms.snippets.viewpager2

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class CustomSwipeUpdateListener(
    val previousValue: Ref.IntRef,
    val viewPager: ViewPager2
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val currentValue = animator.animatedValue as Int
        // Turns the animator's absolute value into a negated per-frame delta; going from 100 to
        // 130 gives -30.
        val currentPxToDrag = -(currentValue - previousValue.element).toFloat()

        // Drags by the per-frame delta while a fake drag is on (ViewPager2's own fake drag).
        if (viewPager.isFakeDragging) {
            viewPager.fakeDragBy(currentPxToDrag)
        }

        // Updated even when nothing was dragged, so the next delta starts from this frame.
        previousValue.element = currentValue
    }
}
