/*
 * Replaces ViewPager's private mScroller, found by reflection, with a DurationScroller built from
 * the private static sInterpolator, and keeps it in durationScroller. Both constructors install
 * it, and setScrollDurationFactor passes the factor on.
 */
package com.library.zomato.ordering.zStories

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose page scroll duration can be scaled by a factor
 */
class ViewPagerCustomDuration : ViewPager {
    @JvmField
    var durationScroller: DurationScroller? = null

    constructor(context: Context) : super(context) {
        installScroller()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        installScroller()
    }

    /**
     * Any reflection failure is swallowed. ViewPager's own scroller then stays in place, and
     * durationScroller is null unless the failure came after it was created.
     */
    fun installScroller() {
        try {
            val scroller = ViewPager::class.java.getDeclaredField("mScroller")
            scroller.isAccessible = true
            val interpolator = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolator.isAccessible = true
            durationScroller = DurationScroller(
                context,
                interpolator[null] as Interpolator
            )
            scroller[this] = durationScroller
        } catch (e: Exception) { }
    }

    /**
     * Needs a DurationScroller to have been created: with durationScroller null this throws a
     * NullPointerException.
     */
    fun setScrollDurationFactor(factor: Double) {
        durationScroller!!.scrollDurationFactor = factor
    }
}
