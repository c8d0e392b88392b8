package com.zomato.crystal.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The end of the bottom sheet's height animation of [fragment]: the sheet settles collapsed at its
 * new peek height.
 */
class CrystalAnimEndListener(val fragment: CrystalFragmentV2) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val behavior = fragment.bottomSheetBehavior ?: return
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        fragment.bottomSheetFragmentContainer?.requestLayout()
    }
}
