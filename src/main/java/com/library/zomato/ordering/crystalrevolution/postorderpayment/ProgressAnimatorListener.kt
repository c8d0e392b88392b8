package com.library.zomato.ordering.crystalrevolution.postorderpayment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import kotlin.jvm.internal.Ref

/**
 * The place-order progress ran its full course without the user cancelling: the sheet reports
 * success (the order goes ahead) and closes. [animatorRef] is cleared so a later cancel tap finds
 * no animator.
 */
class ProgressAnimatorListener(
    private val sheet: PostOrderPaymentBottomSheet,
    private val animatorRef: Ref.ObjectRef<ObjectAnimator?>
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animatorRef.element = null
        if (!sheet.isAdded) return
        sheet.isPaymentHandled = true
        sheet.listener?.onPaymentSuccess()
        sheet.dismissAllowingStateLoss()
    }
}
