/*
 * Hides a Lottie view once its animation ends or is cancelled, leaving repeat and start alone.
 */
package com.library.zomato.ordering.utils

import android.animation.Animator
import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import kotlin.jvm.internal.Ref

/**
 * The view is read from the ref at callback time, so one assigned after this listener is made is
 * still hidden; a null element is skipped.
 */
class LottieHideListener(private val lottieViewRef: Ref.ObjectRef<ZLottieAnimationView>) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        lottieViewRef.element?.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {
        lottieViewRef.element?.visibility = View.GONE
    }

    override fun onAnimationStart(animator: Animator) {
    }

}
