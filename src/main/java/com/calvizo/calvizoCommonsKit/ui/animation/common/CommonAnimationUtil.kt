package com.calvizo.calvizoCommonsKit.ui.animation.common

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/** Spring animations shared by the kit's views. */
object CommonAnimationUtil {

    /** Fades [view] out with a spring that does not bounce, and starts it. */
    @JvmStatic
    fun getHideAnimation(view: View): SpringAnimation =
        SpringAnimation(view, DynamicAnimation.ALPHA, 0f).apply {
            spring.dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
            spring.stiffness = SpringForce.STIFFNESS_MEDIUM
            start()
        }

    /** Fades [view] in the same way. */
    @JvmStatic
    fun getShowAnimation(view: View): SpringAnimation =
        SpringAnimation(view, DynamicAnimation.ALPHA, 1f).apply {
            spring.dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
            spring.stiffness = SpringForce.STIFFNESS_MEDIUM
            start()
        }
}
