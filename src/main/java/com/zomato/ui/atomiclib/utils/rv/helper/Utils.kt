package com.zomato.ui.atomiclib.utils.rv.helper

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView

/** List helpers. */
object Utils {
    /**
     * Scrolls [recyclerView] through the offsets in [values] (pixels from where it starts) over
     * [duration] ms: a scroll hint that shows there is more content and comes back.
     */
    @JvmStatic
    fun createAnimator(
        recyclerView: RecyclerView,
        duration: Long,
        interpolator: TimeInterpolator,
        vararg values: Float
    ): Animator {
        var scrolled = 0
        return ValueAnimator.ofFloat(*values).apply {
            this.duration = duration
            this.interpolator = interpolator
            addUpdateListener {
                val target = (it.animatedValue as Float).toInt()
                recyclerView.scrollBy(0, target - scrolled)
                scrolled = target
            }
        }
    }
}
