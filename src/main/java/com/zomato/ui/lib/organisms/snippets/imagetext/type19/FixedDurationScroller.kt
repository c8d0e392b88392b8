package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

/**
 * Scroller whose scrolls always last [durationMillis], whatever duration the pager asks for.
 * [EnhancedViewPager.setCustomScrollDuration] puts it in place of the pager's own scroller.
 */
class FixedDurationScroller(context: Context, private val durationMillis: Int) :
    Scroller(context, DecelerateInterpolator()) {

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, durationMillis)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, durationMillis)
    }
}
