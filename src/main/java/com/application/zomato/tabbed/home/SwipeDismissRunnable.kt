/*
 * Dismisses the picture-in-picture view with a swipe-out animation. It marks the view as dismissed
 * at once, and may remember the dismissal in shared preferences. It then slides the view
 * off-screen along the swipe direction while fading it out. Both animations run together for
 * 500ms, and the fade's end listener finishes the dismissal.
 */
package com.application.zomato.tabbed.home

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.application.zomato.login.v2.LoginAnimationUpdateListener
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.atomiclib.utils.ViewUtils2

class SwipeDismissRunnable : Runnable {
    private val view: View
    private val showHint: Boolean
    private val activity: HomeActivity
    private val dismissStatus: HomeActivity.PIPDismissStatus
    private val direction: HomeActivity.SwipeDirection


    constructor(
        activity: HomeActivity,
        showHint: Boolean,
        direction: HomeActivity.SwipeDirection,
        view: View,
        dismissStatus: HomeActivity.PIPDismissStatus
    ) {
        this.view = view
        this.showHint = showHint
        this.activity = activity
        this.dismissStatus = dismissStatus
        this.direction = direction
    }

    override fun run() {
        // Set before animating, so an auto-collapse that runs during the animation sees the view
        // as dismissed.
        activity.isPipDismissed = true
        // The dismissal is written only when the hint was shown, is not already stored, and the
        // activity asks for it to be remembered.
        if (showHint && !SharedPrefsHelper.getBoolean(activity.getPipDismissPrefKey(), false) &&
            activity.shouldRememberPipDismiss
        ) {
            SharedPrefsHelper.putBoolean(activity.getPipDismissPrefKey(), true)
        }
        val isHorizontal = listOf(HomeActivity.SwipeDirection.LEFT, HomeActivity.SwipeDirection.RIGHT).contains(direction)
        // Size along the swipe axis, falling back to the layout params when not yet measured
        val size = if (isHorizontal) {
            // Uses the measured width, then the layout width, then 0. A 0 size makes a LEFT swipe
            // end at position 0.
            view.width.takeIf { it > 0 } ?: view.layoutParams.width.takeIf { it > 0 } ?: 0
        } else {
            view.height.takeIf { it > 0 } ?: view.layoutParams.height.takeIf { it > 0 } ?: 0
        }
        // RIGHT and BOTTOM travel a full screen width or height. LEFT and TOP travel only the
        // view's own size.
        val widthDistance =
            if (direction == HomeActivity.SwipeDirection.RIGHT) ViewUtils2.getScreenWidth(activity) else size
        val distance =
            if (direction == HomeActivity.SwipeDirection.BOTTOM) ViewUtils2.getScreenHeight(activity) else widthDistance
        // Animates from the current x or y to the signed distance. For example, a LEFT swipe of a
        // 300px-wide view at x 40 runs from 40 to -300.
        val translationAnimator = ValueAnimator.ofInt(
            (if (listOf(HomeActivity.SwipeDirection.LEFT, HomeActivity.SwipeDirection.RIGHT).contains(direction)) view.x else view.y).toInt(),
            distance * (if (listOf(HomeActivity.SwipeDirection.LEFT, HomeActivity.SwipeDirection.TOP).contains(direction)) -1 else 1)
        )
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        translationAnimator.duration = 500L
        alphaAnimator.duration = 500L
        translationAnimator.addUpdateListener(SwipeAnimationListener(direction, activity))
        alphaAnimator.addUpdateListener(LoginAnimationUpdateListener(activity, 2))
        // The dismissal completes when the fade ends, not when the slide ends.
        alphaAnimator.addListener(PipDismissEndListener(showHint, activity, dismissStatus, view))
        translationAnimator.start()
        alphaAnimator.start()
    }
}
