package com.library.zomato.ordering.zStories

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/** A Scroller whose scrolls take [scrollDurationFactor] times as long as asked. */
class DurationScroller(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {

    var scrollDurationFactor: Double = 1.0

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, (duration * scrollDurationFactor).toInt())
    }
}
