package com.zomato.chatsdk.utils

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/**
 * The bounce a chat button (a rating tag, a pill) gives when tapped: the view shrinks to a given
 * scale and springs back to its full size. One instance is shared by the screens; [endListener]
 * hears when a bounce settles.
 */
class ButtonSpringAnimation(
    private val endListener: DynamicAnimation.OnAnimationEndListener?
) {

    /**
     * Shrinks [view] to [pressedScale] and lets it spring back to 1. [dampingRatio] sets how much it
     * bounces (lower bounces more) and [startVelocity] the speed it starts back with, in scale
     * units a second.
     */
    fun animate(view: View?, pressedScale: Float, dampingRatio: Float, startVelocity: Float) {
        view ?: return
        view.scaleX = pressedScale
        view.scaleY = pressedScale
        spring(view, DynamicAnimation.SCALE_X, dampingRatio, startVelocity).start()
        spring(view, DynamicAnimation.SCALE_Y, dampingRatio, startVelocity).start()
    }

    private fun spring(
        view: View,
        property: DynamicAnimation.ViewProperty,
        dampingRatio: Float,
        startVelocity: Float
    ): SpringAnimation {
        val force = SpringForce(FULL_SCALE)
            .setDampingRatio(dampingRatio)
            .setStiffness(SpringForce.STIFFNESS_MEDIUM)
        val animation = SpringAnimation(view, property).setSpring(force).setStartVelocity(startVelocity)
        endListener?.let { animation.addEndListener(it) }
        return animation
    }

    companion object {
        private const val FULL_SCALE = 1f

        /** The shared instance, made by the first screen that needs it. */
        @JvmStatic
        var instance: ButtonSpringAnimation? = null
    }
}
