/*
 * On each animation frame, sets the bottom sheet's peek height to the animator's integer value,
 * then sets its state to whatever the fragment's getSpanCount returns.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.ValueAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetAnimationListener(
        private val bottomSheetBehavior: BottomSheetBehavior<*>,
        private val fragment: BaseMenuCustomizationFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        bottomSheetBehavior.setPeekHeight(value)
        bottomSheetBehavior.setState(fragment.getSpanCount())
    }
}
