/*
 * Interpolates colours for animators by blending alpha, red, green and blue separately and
 * linearly.
 */
package com.zomato.ui.atomiclib.utils

import android.animation.TypeEvaluator
import android.graphics.Color

/** Blends two ARGB colours channel by channel, for colour animations. */
class RgbEvaluator : TypeEvaluator<Int> {
    override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
        // Truncates toward zero: red 0 to 255 at fraction 0.5 gives 127.5, stored as 127.
        fun mix(a: Int, b: Int) = (a + (b - a) * fraction).toInt()
        return Color.argb(
            mix(Color.alpha(startValue), Color.alpha(endValue)),
            mix(Color.red(startValue), Color.red(endValue)),
            mix(Color.green(startValue), Color.green(endValue)),
            mix(Color.blue(startValue), Color.blue(endValue))
        )
    }
}
