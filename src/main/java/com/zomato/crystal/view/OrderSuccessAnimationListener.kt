/*
 * Once the order-success animation ends, posts DeferredViewAction(fragment, 13) on the fragment's
 * handler after a delay.
 */
package com.zomato.crystal.view

import android.animation.Animator
import com.library.zomato.ordering.menucart.views.DeferredViewAction
import com.zomato.crystal.data.OrderSuccessData

class OrderSuccessAnimationListener(
    private val fragment: CrystalFragmentV2,
    private val orderSuccessData: OrderSuccessData,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // addressVisibilityDuration is in seconds and is converted to milliseconds (3 becomes
        // 3000); when it is null, fragment.toastDuration is used instead.
        fragment.handler.postDelayed(
            DeferredViewAction(fragment, 13),
            orderSuccessData.addressVisibilityDuration?.times(1000)
                ?: fragment.toastDuration,
        )
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
