package com.zomato.ui.lib.organisms.snippets.viewpager2

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2

class FakeDragAnimatorListener(
    val viewPager: ViewPager2
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // Starts ViewPager2's fake drag, unless the user is already dragging.
        if (viewPager.scrollState != ViewPager2.SCROLL_STATE_DRAGGING) {
            viewPager.beginFakeDrag()
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        // Ends the fake drag; ViewPager2 then flings or snaps to the nearest page.
        if (viewPager.isFakeDragging) {
            viewPager.endFakeDrag()
        }
    }

    /**
     * Android's Animator calls onAnimationEnd after a cancel, so the end handling still runs.
     */
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
