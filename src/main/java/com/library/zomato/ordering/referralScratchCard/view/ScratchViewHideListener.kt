/*
 * Animator listener that takes the scratch view out of layout with GONE when its animation ends.
 * The start, repeat and cancel callbacks do nothing.
 */
package com.library.zomato.ordering.referralScratchCard.view

import android.animation.Animator
import android.view.View

class ScratchViewHideListener(private val activity: DetailedScratchCardActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.scratchview.visibility = View.GONE
    }
}
