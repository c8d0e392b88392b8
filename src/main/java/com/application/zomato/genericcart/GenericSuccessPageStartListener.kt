package com.application.zomato.genericcart

import android.animation.Animator
import android.view.View
import com.zomato.ui.lib.data.action.GenericSuccessPageUIConfig

/**
 * Follows the success page's start animation: the start look is applied when it starts, and when
 * it ends the start animation is hidden and the end stage is played.
 */
class GenericSuccessPageStartListener(
    private val activity: GenericSuccessPage,
    private val startUIConfig: GenericSuccessPageUIConfig?
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        GenericSuccessPage.updateUi(activity, startUIConfig)
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.startAnimation?.visibility = View.GONE
        activity.playEndAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
