/*
 * Tracks a bottom-sheet animation on the fragment: the flag is raised when the animation starts,
 * and when it ends the view model handles the drag before the flag is cleared.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.animation.Animator

class BottomSheetDragAnimatorListener(private val fragment: CrystalFragmentV2) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        fragment.viewModel?.handleBottomSheetDrag()
        fragment.isBottomSheetAnimating = false
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator?) {
        fragment.isBottomSheetAnimating = true
    }
}
