package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.transition.Transition

/**
 * Follows the toolbar's header transition on the crystal page: once the header has its new size,
 * the map padding is set again for the new toolbar height.
 */
class ToolbarTransitionListener(private val fragment: CrystalFragmentV2) : Transition.TransitionListener {

    override fun onTransitionEnd(transition: Transition) {
        if (fragment.canUpdateMapPadding()) fragment.setMapPadding(0L)
    }

    override fun onTransitionStart(transition: Transition) = Unit

    override fun onTransitionCancel(transition: Transition) = Unit

    override fun onTransitionPause(transition: Transition) = Unit

    override fun onTransitionResume(transition: Transition) = Unit
}
