/*
 * Drives several unrelated animations from one ValueAnimator listener: type selects how target is
 * cast and what the animated value sets, such as bottom padding, width, alpha, polyline color,
 * indicator spacing or progress. Casts are unchecked except in type 4, so the animator must supply
 * the Int or Float each branch expects, or a ClassCastException is thrown. Any type other than 0
 * to 6 takes the last branch, which expects a ZV2ImageTextSnippetType44.
 */
package com.application.zomato.login.v2

import android.animation.ValueAnimator
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.databinding.LoginBinding
import com.application.zomato.pro.common.snippets.assistedBuying.AssistedBuyingSnippet
import com.application.zomato.tabbed.home.HomeActivity
import com.zomato.crystal.data.RoutePolylineManager
import com.zomato.ui.atomiclib.snippets.timelineprogressstepper.ZTimelineProgressStepperView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.ZV2ImageTextSnippetType44

class LoginAnimationUpdateListener(
    private val target: Any,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> ((target as LoginBinding).loginOptionsContainer).apply {
                // Only the bottom padding follows the animation; the other three sides are kept.
                setPadding(paddingLeft, paddingTop, paddingRight, animation.animatedValue as Int)
            }
            1 -> ((target as AssistedBuyingSnippet).container).apply {
                // Reassigning layoutParams, even the same object, makes the view lay out again
                // with the new width.
                val params = layoutParams
                params?.width = animation.animatedValue as Int
                layoutParams = params
            }
            2 -> ((target as HomeActivity).binding.bottomFrame.getRoot()).apply {
                alpha = animation.animatedValue as Float;
                requestLayout()
            }
            3 -> (target as RoutePolylineManager).secondaryPolyline.setColor((animation.animatedValue as Int))
            4 -> {
                val view = target as View
                // A non-Float value is skipped rather than throwing, and the fraction is dropped,
                // so 12.7 gives a width of 12.
                val timeLineIndicatorWidth = (animation.animatedValue as? Float)?.toInt()
                if (timeLineIndicatorWidth != null) {
                    // The params are changed in place, which does not trigger layout by itself,
                    // hence the requestLayout call below.
                    view.layoutParams.width = timeLineIndicatorWidth
                    view.requestLayout()
                }
            }
            5 -> {
                (target as OverflowPagerIndicator).apply {
                    spaceTwo = animation.animatedValue as Int
                    invalidate()
                }
            }
            6 -> {
                (target as ProgressiveImageView).apply {
                    progress = animation.animatedValue as Float
                    // postInvalidate queues the redraw for the UI thread instead of drawing at
                    // once.
                    postInvalidate()
                }
            }
            else -> {
                val parentContainerWidth = (target as ZV2ImageTextSnippetType44).screenWidth
                val animatedValue = animation.animatedValue as Int
                // The fill shrinks as the value grows: with screenWidth 1080 and a value of 300
                // the fill is 780 wide.
                val widthToSet = parentContainerWidth - animatedValue
                target.fillAnimContainer?.let {
                    (it.layoutParams)?.apply {
                        width = widthToSet
                        it.layoutParams = this
                    }
                }
                // Once the fill is wider than imageMaxSize, the title and both subtitles take
                // their colors from currentData, with sushi_white as the fallback.
                if (widthToSet > target.imageMaxSize) {
                    val color = ContextCompat.getColor(
                        target.context, R.color.sushi_white
                    )
                    target.title?.setTextColor(
                        target.context?.let {
                            ViewUtils.getColorFromData(
                                it,
                                target.currentData?.titleData?.color
                            )
                        } ?: color
                    )
                    target.subtitle?.setTextColor(
                        target.context?.let {
                            ViewUtils.getColorFromData(
                                it,
                                target.currentData?.subtitleData?.color
                            )
                        } ?: color
                    )
                    target.secondSubtitle?.setTextColor(
                        target.context?.let {
                            ViewUtils.getColorFromData(
                                it,
                                target.currentData?.subtitle2Data?.color
                            )
                        } ?: color
                    )
                }
            }
        }
    }
}
