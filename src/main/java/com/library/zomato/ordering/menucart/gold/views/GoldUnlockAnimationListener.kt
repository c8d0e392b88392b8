package com.library.zomato.ordering.menucart.gold.views

import android.view.animation.Animation

/**
 * Follows the progress animation of a [GoldUnlockPopup] and tells the popup when the bar is full.
 */
class GoldUnlockAnimationListener(private val popup: GoldUnlockPopup) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        popup.onProgressComplete()
    }

    override fun onAnimationRepeat(animation: Animation?) = Unit
}
