/*
 * Finishes the cart animation by choosing which of two views in the activity's binding stays on
 * screen: the animated view or the bottom button bar.
 */
package com.application.zomato.newRestaurant.view

import android.animation.Animator
import android.view.View

class ResMenuCartAnimatorListener(val activity: ResMenuCartActivity, val visible: Boolean) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        // Do nothing
    }

    override fun onAnimationEnd(animation: Animator) {
        // When visible is true, the animated view is shown at full opacity and the bottom bar is
        // hidden, so only one of them shows.
        if (visible) {
            activity.binding?.animatedView?.visibility = View.VISIBLE
            activity.binding?.bottomButtonBinding?.root?.visibility = View.GONE
            activity.binding?.animatedView?.alpha = 1f
        } else {
            activity.binding?.animatedView?.visibility = View.GONE
            activity.binding?.bottomButtonBinding?.root?.apply {
                val bottomViewBtnVisibility =
                    if (activity.shouldShowPromoButton()) {
                        View.GONE
                    } else {
                        alpha = 1f
                        View.VISIBLE
                    }
                visibility = bottomViewBtnVisibility
            }
        }
    }

    /**
     * Cancelling applies the same final state as finishing, so an interrupted animation never
     * leaves the views half-switched.
     */
    override fun onAnimationCancel(animation: Animator) {
        onAnimationEnd(animation)
    }

    override fun onAnimationStart(animation: Animator) {}
}
