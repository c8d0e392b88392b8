package com.zomato.library.editiontsp.upgrade

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Ends the card's scale-in on the upgrade page: the card settles at its full size, whatever frame
 * the animation stopped on (it may be cancelled when the page goes away).
 */
class UpgradeAnimatorEndListener(private val fragment: EditionCardUpgradeFragment) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        fragment.animatedView?.scaleX = 1f
        fragment.animatedView?.scaleY = 1f
    }
}
