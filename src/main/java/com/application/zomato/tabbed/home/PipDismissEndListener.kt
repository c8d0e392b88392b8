package com.application.zomato.tabbed.home

import android.animation.Animator
import android.view.View

/**
 * Ends a swipe dismissal of the picture-in-picture video once its fade ends: the view is hidden
 * and the activity lets the video go. A cancelled fade ends the same way, since Animator calls
 * onAnimationEnd after onAnimationCancel.
 */
class PipDismissEndListener(
    val showHint: Boolean,
    val activity: HomeActivity,
    val dismissStatus: HomeActivity.PIPDismissStatus,
    val view: View,
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        activity.onPipDismissed(dismissStatus)
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
