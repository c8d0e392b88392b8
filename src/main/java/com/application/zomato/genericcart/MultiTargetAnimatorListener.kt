/*
 * Shares one update listener among several unrelated animations. `kind`, fixed at construction,
 * decides both what `target` is cast to and whether the animated value is read as Int or Float.
 * Kinds 0, 1, 2, 3 and 6 read an Int. Kinds 4 and 5 and every higher kind read a Float. The
 * animator must produce the matching type, or the first frame throws ClassCastException.
 */
package com.application.zomato.genericcart

import android.animation.ValueAnimator
import android.view.View
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.pro.common.snippets.assistedBuying.AssistedBuyingSnippet
import com.calvizo.calvizoCommonsKit.base.gms.CalvizoGmsHolder
import com.google.android.exoplayer2.ui.l
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.android.zViewPager.indicator.CircularFlowIndicator
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView

/**
 * Applies the animated value to [target]; [kind] selects the target type.
 */
class MultiTargetAnimatorListener(
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                val bottomSheetBehavior = target as BottomSheetBehavior<*>
                // Each frame sets the peek height directly, so the sheet follows the animation
                // frame by frame.
                bottomSheetBehavior.setPeekHeight(valueAnimator.animatedValue as Int)
                return
            }

            1 -> {
                val activity = target as ZomatoActivity
                // Only the top padding is animated; left, right and bottom are re-read from the
                // view each frame so they stay unchanged.
                activity.binding.rootLayout.setPadding(
                    activity.binding.rootLayout.paddingLeft,
                    valueAnimator.animatedValue as Int,
                    activity.binding.rootLayout.paddingRight,
                    activity.binding.rootLayout.paddingBottom
                )
                return
            }

            2 -> {
                val assistedBuying = target as AssistedBuyingSnippet
                // The animated Int is used as a colour value, so the animator has to produce
                // colour ints.
                assistedBuying.iconView.setTextColor(valueAnimator.animatedValue as Int)
                return
            }

            3 -> {
                (target as CalvizoGmsHolder).polyline.setColor(valueAnimator.animatedValue as Int)
                return
            }

            4 -> {
                val playerOverlays = target as l
                // The same alpha goes to three members; any that is null is skipped.
                val alpha = valueAnimator.animatedValue as Float
                playerOverlays.b?.setAlpha(alpha)
                playerOverlays.c?.setAlpha(alpha)
                playerOverlays.e?.setAlpha(alpha)
                return
            }

            5 -> {
                val view = target as View
                view.setAlpha(valueAnimator.animatedValue as Float)
                // A layout is requested on every frame after the alpha change.
                view.requestLayout()
                return
            }

            6 -> {
                val circularFlowIndicator = target as CircularFlowIndicator
                circularFlowIndicator.animatedOffset = valueAnimator.animatedValue as Int
                // The offset alone does not redraw the view, so invalidate is needed for the new
                // value to be drawn.
                circularFlowIndicator.invalidate()
                return
            }

            else -> {
                val progressiveImageView = target as ProgressiveImageView
                progressiveImageView.progress = valueAnimator.animatedValue as Float
                // postInvalidate queues a redraw and, unlike invalidate, can be called off the UI
                // thread.
                progressiveImageView.postInvalidate()
                return
            }
        }
    }
}
