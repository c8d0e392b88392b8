/*
 * Fades out a CrystalOfferSnippetView and then runs a callback. Only the end event is handled.
 */
package com.zomato.crystal.view

import android.animation.Animator
import android.view.View
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView

// Hides the offer snippet when the animation ends, then runs the callback
class FadeOutEndListener(
    private val offerSnippetView: CrystalOfferSnippetView,
    private val onEndCallback: Runnable?,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        offerSnippetView.visibility = View.GONE
        onEndCallback?.run()
    }

    /**
     * On Android a cancelled Animator still calls onAnimationEnd, so a cancelled fade also hides
     * the view and runs the callback.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
