/*
 * Applies ValueAnimator frames to a second set of targets, switching on kind as the sibling
 * listener does. Each branch casts target and writes the animated value to one property. Kinds 0,
 * 1 and 5 expect Float values, kind 6 ignores non-Float values, and the rest cast to Int. Any kind
 * above 7 falls to ViewPager2OverflowIndicator. A mismatched target or value type throws on the
 * first frame.
 */
package com.application.zomato.tabbed.showcase

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

import com.google.android.exoplayer2.ui.l
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalFragmentV2
import com.zomato.library.editiontsp.upgrade.EditionCardUpgradeFragment
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.organisms.snippets.viewpager2.indicator.ViewPager2OverflowIndicator

class ShowcaseViewAnimatorUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val activity = (target as ShowcaseActivity)
                // The highlight and the overlay fade with the same alpha, so they stay in step.
                activity.highlightView?.alpha = animation.animatedValue as Float
                activity.overlayView?.alpha = animation.animatedValue as Float
            }
            1 -> {
                val playerControl = (target as l)
                val controller: l = playerControl
                controller.b(animation.animatedValue as Float)
            }
            2 -> {
                val crystalFragmentV2 = (target as CrystalFragmentV2)
                crystalFragmentV2.bottomSheetBehavior?.setPeekHeight(animation.animatedValue as Int)
            }
            3 -> {
                val view = (target as View)
                // The Int value is converted and written as the view's absolute y position.
                view.y = (animation.animatedValue as Int).toFloat()
                view.requestLayout()
            }
            4 -> {
                val textview: ZTextView = (target as ZTextView)
                // The animated Int is applied as the text color.
                textview.setTextColor(animation.animatedValue as Int)
            }
            5 -> {
                // This is the CrystalFragmentV2 from the crystal view package, not the quick
                // delivery class imported for kind 2, so the fully qualified name is needed.
                val crystalFragmentV22 = (target as com.zomato.crystal.view.CrystalFragmentV2)
                crystalFragmentV22.rotatingView?.setRotation(animation.animatedValue as Float)
            }
            6 -> {
                val editionCardUpgradeFragment = (target as EditionCardUpgradeFragment)
                (animation.animatedValue as? Float)?.run {
                    val value: Float = this
                    editionCardUpgradeFragment.topSection?.scaleX = value
                    editionCardUpgradeFragment.topSection?.scaleY =  value
                }
            }
            7 -> {
                val inputText: ZInputTextType4 = (target as ZInputTextType4)
                // The existing params are changed in place, and requestLayout makes the new height
                // apply.
                val params: ViewGroup.LayoutParams = inputText.getLayoutParams()
                params.height = (animation.getAnimatedValue() as Int)
                inputText.requestLayout()
            }
            else -> {
                val viewPager2OverflowIndicator = target as ViewPager2OverflowIndicator
                viewPager2OverflowIndicator.scrollAmount = animation.animatedValue as Int
                // Invalidating redraws the indicator at the new scroll offset.
                viewPager2OverflowIndicator.invalidate()
            }
        }
    }
}
