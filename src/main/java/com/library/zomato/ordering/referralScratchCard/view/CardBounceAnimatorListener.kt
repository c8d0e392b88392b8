/*
 * Animator listener that starts a 700 ms bounce animation on the card view once an earlier
 * animation ends, as long as the activity is still alive.
 */
package com.library.zomato.ordering.referralScratchCard.view

import android.animation.Animator
import android.view.animation.BounceInterpolator
import com.zomato.ui.atomiclib.utils.getActivityFromContext
import com.zomato.ui.atomiclib.utils.rv.helper.RvAnimationHelper

class CardBounceAnimatorListener(private val activity: DetailedScratchCardActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        // The activity is resolved through getActivityFromContext, and the bounce is skipped if
        // that gives null or the activity is finishing or destroyed.
        val context = getActivityFromContext(activity)
        if (context == null ||  context.isFinishing || context.isDestroyed)
            return
        else {
            // createAnimator may return null, in which case nothing starts; otherwise a
            // BounceInterpolator is set before start.
            RvAnimationHelper.createAnimator(
                activity.binding.cardView,
                700L, 1.0f
            )?.apply {
                interpolator = BounceInterpolator()
                start()
            }
        }
    }
}
