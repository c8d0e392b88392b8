/*
 * Shakes targetView by alternating two translate animations. When an animation this object listens
 * to ends, onAnimationEnd cancels it and starts the opposite one. It increments cycleCount after
 * each backward-then-forward switch. The fields forward, running and cycleCount carry the
 * direction and progress between callbacks. resetShake clears them once the last backward pass
 * ends.
 */
package com.library.zomato.ordering.nitro.menu

import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper

class ShakeAnimation : Animation(), Animation.AnimationListener {

    var targetView: ImageView? = null

    /** The current cycle of animation: 0 to repeatCount - 1 */
    private var cycleCount = 0

    private var forwardAnimation: TranslateAnimation? = null
    private var backwardAnimation: TranslateAnimation? = null

    private var running = false

    private val spacing = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
    private val amplitude = 20f
    private val repeatCount = 2
    private val durationLong = 900L
    private val durationShort = 500L

    /** Whether going in the forward direction */
    private var forward = true

    private fun resetShake() {
        // Listeners are detached before cancelling, so the cancelled animations do not call back
        // into onAnimationEnd.
        backwardAnimation?.setAnimationListener(null)
        forwardAnimation?.setAnimationListener(null)
        backwardAnimation?.cancel()
        forwardAnimation?.cancel()
        forward = false
        running = false
        cycleCount = 0
    }

    override fun onAnimationEnd(animation: Animation?) {
        // When running is false, late end callbacks are ignored and no new pass is started.
        if (!running) {
            return
        }

        // With repeatCount 2 and forward starting true, the passes run forward, backward
        // (cycleCount 0→1), forward, backward, and then this check stops the shake.
        if (!forward && cycleCount == repeatCount - 1) {
            resetShake()
            return
        }

        if (forward) {
            forwardAnimation?.cancel()
            targetView?.startAnimation(backwardAnimation)
            forward = false
        } else {
            backwardAnimation?.cancel()
            targetView?.startAnimation(forwardAnimation)
            forward = true
            cycleCount++
        }
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }


}
