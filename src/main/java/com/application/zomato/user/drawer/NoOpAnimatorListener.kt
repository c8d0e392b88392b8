/*
 * Animator listener whose every callback, end included, is an empty method.
 */
package com.application.zomato.user.drawer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class NoOpAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {}
}
