package com.application.zomato.feedingindia.cartPage.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.common.payments.PaymentsHelper
import com.daldelia.quickdelivery.common.payments.interactors.PaymentHost

/**
 * Observer shared by several cart screens; [branch] selects the handler, [host] is the screen and
 * [arg] what the handler works with.
 * 3: a payment request failed (the payments helper view model's error stream, [arg]): a live
 * [PaymentHost] screen drops its payment loader and shows the message.
 */
class CartModelObserverDispatcher(
    val host: Any?,
    val branch: Int,
    val arg: Any?
) : Observer<Any?> {

    override fun onChanged(newValue: Any?) {
        when (branch) {
            3 -> {
                val fragment = host as Fragment
                val message = newValue as String?
                // A dead fragment, or one that is not a payment host, drops the error.
                if (PaymentsHelper.isFragmentValid(fragment)) {
                    (fragment as? PaymentHost)?.let {
                        it.dismissLoader()
                        it.showErrorMessage(message)
                    }
                }
            }
        }
    }
}
