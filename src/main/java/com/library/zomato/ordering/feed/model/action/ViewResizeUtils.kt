package com.library.zomato.ordering.feed.model.action

import android.view.View
import kotlin.math.roundToInt

/**
 * Sizes a view so that width / height equals a given aspect ratio.
 */
object ViewResizeUtils {

    /**
     * Gives [view] a height of width / [aspectRatio].
     * The width is [widthPx] when given, else the one worked out from [heightPx] (height * ratio),
     * else the view's measured width. [horizontalInsetDp] is taken off that width on each side
     * before the height is worked out, so an inset image keeps its ratio.
     * Nothing changes when no positive width can be found or the ratio is not positive.
     */
    @JvmStatic
    fun resizeWithAspectRatio(
        view: View?,
        aspectRatio: Float,
        widthPx: Int? = null,
        heightPx: Int? = null,
        horizontalInsetDp: Int = 0,
    ) {
        if (view == null || aspectRatio <= 0f) return
        val density = view.resources?.displayMetrics?.density ?: 1f
        val inset = (horizontalInsetDp * density).roundToInt()
        val baseWidth = widthPx ?: heightPx?.let { (it * aspectRatio).roundToInt() } ?: view.width
        val width = baseWidth - 2 * inset
        if (width <= 0) return
        val height = (width / aspectRatio).roundToInt()
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }
}
