package com.application.zomato.login.v2

import android.animation.ValueAnimator
import com.application.zomato.databinding.LoginBinding

/**
 * Runs while the keyboard lift is reversed: kind 0 follows the value back down on the login
 * options' bottom padding and, once it is back at 0, detaches the update listeners so the next
 * keyboard opening starts from a clean animator.
 */
class KeyboardHiddenUpdateListener(val binding: LoginBinding, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            else -> {
                val value = animation.animatedValue as? Int ?: return
                val container = binding.loginOptionsContainer
                container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, value)
                if (value == 0) {
                    animation.removeAllUpdateListeners()
                }
            }
        }
    }
}
