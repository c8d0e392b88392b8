/*
 * Runs one deferred view action chosen by an integer code and is meant to be posted to a Handler.
 * Code 0 makes the view clickable again, 1 sizes a bottom sheet, 2 slides the view up while fading
 * it out, and any other code makes it visible.
 */
package com.application.zomato.newRestaurant.widgets.floating

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

import com.application.zomato.tabbed.showcase.ShowcaseViewAnimatorUpdateListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.menucart.views.ViewAnimatorListener
import com.library.zomato.ordering.menucart.views.ViewAnimatorUpdateListener
import com.zomato.ui.android.utils.ViewUtils

class FloatingBarRunnable(val targetView: View,private val actionType: Int): Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                targetView.isClickable = true
            }
            1 -> {
                // Peek height and view height are both 70% of screen height, so 2000 px gives
                // 1400. The view's parent must exist and carry a BottomSheetBehavior, or the cast
                // or BottomSheetBehavior.from throws.
                val height = (ViewUtils.getScreenHeight() * 0.7).toInt()
                val bottomSheetBehavior = BottomSheetBehavior.from(targetView.parent as View).also {
                    it.setPeekHeight(height )
                }
                ViewUtils.setHeight(height, targetView)
            }

            2 -> {
                // Uses the measured height first, then a positive layout height, so MATCH_PARENT
                // and WRAP_CONTENT fall through to 0.
                val viewHeight = targetView.height.takeIf { it > 0 } ?: targetView.layoutParams.height.takeIf { it > 0 } ?:  0

                // Values run from the current y to minus the view height, and both animators share
                // the 300 ms duration so the slide and the fade end together.
                val animator = ValueAnimator.ofInt(targetView.y.toInt(), -viewHeight)
                val alphaAnimator = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f)

                val duration = 300L

                animator.duration = duration
                alphaAnimator.duration = duration

                animator.addUpdateListener(ShowcaseViewAnimatorUpdateListener(targetView,3))
                alphaAnimator.addUpdateListener(ViewAnimatorUpdateListener(targetView, 1))
                alphaAnimator.addListener(ViewAnimatorListener(targetView))

                animator.start()
                alphaAnimator.start()
            }

            3 -> {
                targetView.apply {
                    visibility = View.VISIBLE
                }
            }
            else -> {
                targetView.apply {
                    visibility = View.VISIBLE
                }

            }
        }

    }


}
