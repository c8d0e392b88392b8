package com.application.zomato.login.v2

import android.animation.ValueAnimator
import com.application.zomato.databinding.LoginBinding

/**
 * Drives the lift of the login page while the keyboard opens: kind 0 gives the login options
 * section the animator's current value as bottom padding, which pushes the input row above the
 * keyboard.
 */
class KeyboardShownUpdateListener(val binding: LoginBinding, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            else -> {
                val value = animation.animatedValue as? Int ?: return
                val container = binding.loginOptionsContainer
                container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, value)
            }
        }
    }
}
