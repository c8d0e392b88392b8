package com.zomato.ui.lib.organisms.snippets.imagetext.v2type44

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Ends a colour switch of [snippet]: once the fill animation is over (or cancelled), the snippet
 * goes back to its white state.
 */
class ColorSwitchAnimatorListener(private val snippet: ZV2ImageTextSnippetType44) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        snippet.resetToWhiteState()
    }
}
