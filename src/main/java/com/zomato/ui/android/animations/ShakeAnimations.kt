/*
 * Shakes a view sideways by animating its translationX through a series of shrinking offsets, and
 * starts the animation at once with the given duration.
 */
package com.zomato.ui.android.animations

import android.animation.ObjectAnimator
import android.view.View

class ShakeAnimations {
    companion object {
        fun shakeView(
          view: View,
          duration: Long,
        ) {
            // The keyframes are spread evenly over the duration: two 25-pixel swings, then 15,
            // then 6. Each swing returns to 0, so the view ends where it started.
            ObjectAnimator.ofFloat(
              view,
              "translationX",
              0.toFloat(),
              25.toFloat(),
              0.toFloat(),
              25.toFloat(),
              0.toFloat(),
              15.toFloat(),
              0.toFloat(),
              6.toFloat(),
              0.toFloat(),
            ).setDuration(duration).start()
        }
    }
}
