/*
 * Forwards each call to AnimationHelper, so the glow counts, the 10-second tap window and the set
 * of stopped keys are the ones that class shares.
 */
package com.zomato.ui.android.animations

import android.animation.Animator

/** The glow on the menu's next button; the timing and tracking rules of [AnimationHelper]. */
object MenuCartAnimator {

    @JvmStatic
    val glowTapCount: Int
        get() = AnimationHelper.glowTapCount

    @JvmStatic
    val glowShownCount: Int
        get() = AnimationHelper.glowCount

    /**
     * True up to 10,000 ms after startedAt; a glow started 12 s ago gives false.
     */
    @JvmStatic
    fun isWithinGlowWindow(startedAt: Long): Boolean = AnimationHelper.isGlowActive(startedAt)

    @JvmStatic
    fun stopGlowAnimation(animator: Animator?, key: String?) {
        animator?.cancel()
        AnimationHelper.cancelAnimation(key)
    }

    @JvmStatic
    fun trackGlowEvent(event: String?, key: String?, text: String?, var1: String?, var2: String?) =
        AnimationHelper.trackAnimationEvent(event, key, text, var1, var2)
}
