/*
 * A single animator update listener that drives six different animations. The constructor's type
 * picks the branch, and each branch casts both target and animatedValue to the kinds it expects.
 * Types 0, 2, 3 and 5 need an Int value (3 reads a Float), while 1, 4 and any other number need a
 * Float. A target or value that does not match its type throws ClassCastException on the first
 * frame, except in type 3, whose safe cast turns a wrong value into a null key.
 */
package com.application.zomato.login.v2

import android.animation.ValueAnimator
import android.view.View
import com.application.zomato.databinding.LoginFragmentBinding
import com.google.android.exoplayer2.ui.l
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.crystal.data.RoutePolylineManager
import com.zomato.ui.atomiclib.utils.rv.helper.ViewAnimationHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder

class ViewAnimatorListener( private val target: Any,  val type: Int):
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type) {
            // bottom padding of the login options
            0 -> {
                // Only the bottom padding follows the animation; the other three sides are read
                // back each frame and kept.
                val binding = target as LoginFragmentBinding
                val loginOptionsContainer = binding.loginOptionsContainer
                loginOptionsContainer.setPadding(
                    loginOptionsContainer.paddingLeft,
                    loginOptionsContainer.paddingTop,
                    loginOptionsContainer.paddingRight,
                    animation.animatedValue as Int
                )
            }
            // alpha of the player controls
            1 -> {
                val controlView = target as l
                val alpha = animation.animatedValue as Float
                controlView.b?.alpha = alpha
                controlView.c?.alpha = alpha
                controlView.e?.alpha = alpha
            }
            // removes the covered part from the start of the route
            2 -> {
                val routePolylineManager = target as RoutePolylineManager
                val points = routePolylineManager.routePolyline.points
                // animatedValue is a percentage of the point count. For example, 25 with 40 points
                // gives (25 / 100 * 40).toInt() = 10, so the first 10 points are cut. The rest are
                // set on secondaryPolyline.
                points.subList(0, ((animation.animatedValue as Int) / 100f * points.size).toInt()).clear()
                routePolylineManager.secondaryPolyline.points = points
            }
            3 -> {
                val viewHolder = target as InteractiveSnippetType1
                viewHolder.run {
                    // Turns a 0 to 1 fraction into a whole percent, for example 0.257f * 100 =
                    // 25.7 becomes 25. The result is compared with the thresholds in progressList
                    // at indices 0 to 4.
                    val key = (animation.animatedValue as? Float)?.times(100)?.toInt()
                    if(key == ListUtils.getOrNull(0, viewHolder.currentData?.progressList)) {
                        // Centres the snippet on the anchor. For example, width 400 and anchor
                        // width 100 give -200 + 50 = -150.
                        snippetContainer.translationX = (-width.toFloat()/2 + (anchorView.width.toFloat()/2))
                    } else if(key == ListUtils.getOrNull(1, viewHolder.currentData?.progressList)) {
                        // Slides the container from that centred offset back to 0 over 700 ms.
                        ViewAnimationHelper.getTranslationXAnimator(snippetContainer, 700L, ViewAnimationHelper.decelerateInterpolator, -1f * width.toFloat()/2 +(anchorView.width.toFloat()/2), 0f).start()
                    } else if(key == ListUtils.getOrNull(2, viewHolder.currentData?.progressList)) {
                        if(currentData?.titleData != null) {
                            // At the threshold at index 2, 3 or 4, the title, subtitle or button
                            // fades in over 1000 ms, but only if its data exists.
                            ViewAnimationHelper.getAppearAnimator(titleTextView, 1000L).start()
                        }
                    } else if(key == ListUtils.getOrNull(3, viewHolder.currentData?.progressList)) {
                        if(currentData?.subtitleData != null) {
                            ViewAnimationHelper.getAppearAnimator(subtitleTextView, 1000L).start()
                        }
                    } else if(key == ListUtils.getOrNull(4, viewHolder.currentData?.progressList)) {
                        if(currentData?.defaultButton != null) {
                            ViewAnimationHelper.getAppearAnimator(button, 1000L).start()
                        }
                    }
                }
            }
            4 -> {
                val progressiveImageView = target as ProgressiveImageView
                progressiveImageView.apply {
                    // A counter-clockwise image subtracts 360, so 90 becomes -270. postInvalidate
                    // then asks for a redraw with the new angle.
                    angle = if (this.clockWise) animation.animatedValue as Float else (animation.animatedValue as Float) - 360
                    postInvalidate()
                }
            }
            5 -> {
                val viewSwitcher = target as View
                // The Int value is used directly as the background colour.
                viewSwitcher.setBackgroundColor(animation.animatedValue as Int)
            }
            else -> {
                // Every type not matched above, including negative numbers, falls through to
                // fading the RecyclerView.
                val viewHolder = target as HorizontalListOverlayViewHolder
                viewHolder.recyclerView.alpha = animation.animatedValue as Float
            }
        }
    }

}
