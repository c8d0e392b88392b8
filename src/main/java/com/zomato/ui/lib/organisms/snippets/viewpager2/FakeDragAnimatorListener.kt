package com.zomato.ui.lib.organisms.snippets.viewpager2

import android.animation.Animator
import android.os.SystemClock
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.h

class FakeDragAnimatorListener(
    val viewPager: ViewPager2
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        val scrollEventAdapter = viewPager.n
        val scrollState = scrollEventAdapter.b.f
        // Skipped entirely when the state equals 1, leaving the previous offsets, start time and
        // tracker untouched.
        if (scrollState != 1) {
            // Initialize the drag
            scrollEventAdapter.g = 0
            scrollEventAdapter.f = 0f
            scrollEventAdapter.h = SystemClock.uptimeMillis()
            val velocityTracker = scrollEventAdapter.d
            if (velocityTracker == null) {
                // The maximum fling velocity stored in e later caps the velocity computed when the
                // animation ends.
                scrollEventAdapter.d = VelocityTracker.obtain()
                scrollEventAdapter.e =
                    ViewConfiguration.get(scrollEventAdapter.a.getContext())
                        .scaledMaximumFlingVelocity
            } else {
                // Clearing drops samples from an earlier drag so they don't skew this one's
                // velocity.
                velocityTracker.clear()
            }

            // Start fake drag
            val stateHelper = scrollEventAdapter.b
            stateHelper.e = 4
            stateHelper.f(true)

            val callback = scrollEventAdapter.c
            if (scrollEventAdapter.b.f != 0) {
                callback.x0()
            }

            // Feed a down event with zero coordinates at the drag start time.
            val downEvent = MotionEvent.obtain(
                scrollEventAdapter.h, scrollEventAdapter.h,
                MotionEvent.ACTION_DOWN, 0f, 0f, 0
            )
            // The move events fed during the animation use h as their down time, so this down
            // event opens the same gesture in the tracker.
            scrollEventAdapter.d.addMovement(downEvent)
            downEvent.recycle()
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        val scrollEventAdapter = viewPager.n
        val mStateHelper: h = scrollEventAdapter.b
        val isFakeDragging = mStateHelper.m_3
        if (isFakeDragging) {
            val draggingAndSettling =
                mStateHelper.f == 1
            if (!draggingAndSettling || isFakeDragging) {
                // Cleared first, so a repeated end call finds the flag false and does nothing.
                mStateHelper.m_3 = false
                mStateHelper.g()
                val currentItem: h.a = mStateHelper.g
                if (currentItem.c == 0) {
                    val mTargetItem = currentItem.a
                    if (mTargetItem != mStateHelper.h) {
                        mStateHelper.c(mTargetItem)
                    }
                    mStateHelper.d(0)
                    mStateHelper.e()
                } else {
                    mStateHelper.d(2)
                }
            }

            // End fake drag
            val callback = scrollEventAdapter.c
            val velocityTracker = scrollEventAdapter.d
            // Units of 1000 give pixels per second, capped at e.
            velocityTracker.computeCurrentVelocity(1000, scrollEventAdapter.e.toFloat())
            val xVelocity = velocityTracker.xVelocity.toInt()
            val yVelocity = velocityTracker.yVelocity.toInt()
            if (!callback.J(xVelocity, yVelocity)) {
                // No fling happened, so snap to the nearest page if needed
                val pager = scrollEventAdapter.a

                val snapView: View? = pager.k.f(pager.g)
                if (snapView != null) {
                    val snapDistance: IntArray = pager.k.c(pager.g, snapView)
                    // Scrolls only when the snap distance is non-zero on either axis.
                    if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                        pager.j.s0(snapDistance[0], snapDistance[1], false)
                    }
                }
            }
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
