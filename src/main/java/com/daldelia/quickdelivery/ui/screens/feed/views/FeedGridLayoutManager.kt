/*
 * Grid layout manager for the feed. Span data comes from ItemProvider, and every smooth scroll
 * runs through a scroller slower than the library default.
 */
package com.daldelia.quickdelivery.ui.screens.feed.views

import android.content.Context
import android.util.DisplayMetrics
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class FeedGridLayoutManager(
    val fragment: FeedFragment,
    context: Context,
    itemProvider: SpanLayoutConfigGridLayoutManager.SpanItemSource,
) : SpanLayoutConfigGridLayoutManager(context = context, itemSource = itemProvider) {
    /**
     * Each call builds a new scroller aimed at the requested position.
     */
    override fun smoothScrollToPosition(
        recyclerview: RecyclerView,
        state: RecyclerView.State,
        position: Int,
    ) {
        val smooth =
            FeedGridLayoutManager.SmoothScroller(
                fragment.activity,
            )
        smooth.targetPosition = position
        startSmoothScroll(smooth)
    }

    internal class SmoothScroller(
        context: FragmentActivity?,
    ) : LinearSmoothScroller(context) {
        /**
         * Milliseconds per pixel are 50 divided by densityDpi. At 440 dpi that is about 0.114 ms,
         * or roughly 114 ms per 1000 px. Without metrics the speed is 50 ms per pixel.
         */
        override fun calculateSpeedPerPixel(metrics: DisplayMetrics?): Float {
            return 50f / (metrics?.densityDpi?.toFloat() ?: 1f)
        }
    }
}
