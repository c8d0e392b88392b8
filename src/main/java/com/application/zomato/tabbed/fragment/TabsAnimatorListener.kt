/*
 * Acts only when an animation ends. The search text container background becomes transparent, the
 * host refreshes its header, and showHeaderRv is set.
 */
package com.application.zomato.tabbed.fragment

import android.animation.Animator
import android.graphics.Color

class TabsAnimatorListener(val fragment: TabsFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.searchEditTextContainer?.setBackgroundColor(Color.TRANSPARENT)
        // With no hostListener the refresh is skipped, but showHeaderRv is still set to true.
        fragment.hostListener?.refreshHeader()
        fragment.showHeaderRv = true
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
