/*
 * Applies each frame of a ValueAnimator to one of several UI targets, chosen by the integer kind
 * given at construction. Each kind casts target to the type it expects and writes the current
 * animated value to one of its properties. Any kind outside 0 to 7 treats the target as an
 * AccordionSnippetType7View. The caller must pair kind with a matching target and with an animator
 * whose values have the type the branch casts to: Float for 0 and 1, Int for the rest, except kind
 * 4, which uses 0 for non-Int values. Otherwise the first frame throws.
 */
package com.application.zomato.tabbed.showcase

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

import com.google.android.exoplayer2.ui.l
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalFragmentV2
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusActivity
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.chatsdk.chatuikit.atoms.LoadingDots
import com.zomato.ui.android.aerobar.AerobarController
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2

class ShowcaseAnimatorUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val activity = (target as ShowcaseActivity)
                // Both axes get the same value, so the highlight scales uniformly about its pivot;
                // with no highlight view the frame does nothing.
                activity.highlightView?.scaleX = animation.animatedValue as Float
                activity.highlightView?.scaleY = animation.animatedValue as Float
            }
            1 -> {
                val playerControl = (target as l)
                val controller: l = playerControl
                controller.b(animation.animatedValue as Float)
            }
            2 -> {
                val crystalFragmentV2 = (target as CrystalFragmentV2)
                // The peek height follows the animated Int, and frames are skipped while the
                // fragment has no bottom sheet behavior.
                crystalFragmentV2.bottomSheetBehavior?.setPeekHeight(animation.animatedValue as Int)
            }
            3 -> {
                val dinePaymentStatusActivity = (target as DinePaymentStatusActivity)
                // The animated Int is applied directly as the status bar color.
                ViewUtils.setStatusBarColor(dinePaymentStatusActivity, animation.animatedValue as Int)
            }
            4 -> {
                val loadingDots = (target as LoadingDots)
                run {
                    // The dots list size is used when the list exists; otherwise dotCount is used.
                    val count = loadingDots.dots?.size ?: loadingDots.dotCount
                    var animatedValue: Int
                    if (animation.animatedValue is Int) {
                        animatedValue = animation.animatedValue as Int
                    } else {
                        animatedValue = 0
                    }
                    // Below startThreshold no dot is touched, so each dot keeps whatever
                    // translation it last had.
                    if (animatedValue >= loadingDots.startThreshold) {
                        for (i in 0 until count) {
                            val dot = loadingDots.dots?.let { ListUtils.getOrNull(i, it) }
                            // A dot with no jump start entry starts at 0.
                            val left = (loadingDots.jumpStarts?.getOrNull(i) ?: 0)
                            var wt = 0f
                            // Each dot rises until its peak value, then falls back until its end value.
                            if (animatedValue >= left) {
                                val start = loadingDots.jumpPeaks?.getOrNull(i) ?: 0
                                if (animatedValue < start) {
                                    // Rising phase, for example left 100, jumpDuration 200, value
                                    // 200: wt = 100 / 200 = 0.5.
                                    wt = (animatedValue - left) / loadingDots.jumpDuration.toFloat()
                                } else {
                                    val end = loadingDots.jumpEnds?.getOrNull(i) ?: 0
                                    if (animatedValue < end) {
                                        // The fall is measured from left + jumpDuration, not from
                                        // the peak value. For example, left 100, jumpDuration 200,
                                        // value 400: wre = 100 and wt = 0.5.
                                        val wre = animatedValue - left - loadingDots.jumpDuration
                                        wt = (1 - wre / loadingDots.jumpDuration.toFloat())
                                    }
                                }
                            }
                            // A wt of 0 keeps the dot at rest and 1 lifts it by the full
                            // jumpHeight; the sign is negative because screen y grows downward.
                            // Before its start or after its end, wt stays 0.
                            dot?.translationY = 0 - wt * (loadingDots.jumpHeight)
                        }
                    }
                }
            }
            5 -> {
                val aerobarController = (target as AerobarController)
                val height: Int = animation.animatedValue as Int
                val params: ViewGroup.LayoutParams? = aerobarController.collapsibleView?.layoutParams
                // The height is written into the existing layout params only when the view has
                // them.
                if (null != params) {
                    params.height = animation.animatedValue as Int
                }
                // A view left GONE is shown once the animated height passes 10 pixels; this branch
                // never hides it again.
                if (height > 10 && aerobarController.collapsibleView!!.visibility == View.GONE) {
                    aerobarController.collapsibleView!!.visibility = View.VISIBLE
                }
                // Without a layout pass, the new params height would not take effect.
                aerobarController.collapsibleView?.requestLayout()
            }
            6 -> {
                val overflowPagerIndicatorV2 = (target as OverflowPagerIndicatorV2)
                overflowPagerIndicatorV2.scrollAmount = animation.animatedValue as Int
                // Redraws so onDraw picks up the new scrollAmount.
                overflowPagerIndicatorV2.invalidate()
            }
            7 -> {
                val view = (target as View)
                view.setBackgroundColor(animation.animatedValue as Int)
            }
            else -> {
                val accordion = (target as com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetType7View)
                // Only the bottom padding animates; horizontal and top padding are reapplied from
                // the view's own fields.
                accordion.setPadding(accordion.horizontalPadding, accordion.topPadding, accordion.horizontalPadding, animation.getAnimatedValue() as Int)
            }
        }
    }
}
