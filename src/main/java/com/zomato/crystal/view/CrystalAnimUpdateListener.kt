package com.zomato.crystal.view

import android.animation.ValueAnimator

/**
 * Frames of the animations of [CrystalFragmentV2]; [kind] selects which. Kind 1 moves the bottom
 * sheet's peek height to the animated height.
 */
class CrystalAnimUpdateListener(val fragment: CrystalFragmentV2, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> {
                val height = animation.animatedValue as? Int ?: return
                fragment.bottomSheetBehavior?.peekHeight = height
            }
        }
    }
}
