/*
 * Passes payment option callbacks from the option renderer to the retry fragment's view model. A
 * selection and a click are handled the same way, views are ignored, and null options are dropped.
 */
package payments.zomato.paymentkit.retry

import android.view.View
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption

class PaymentOptionHandler(private val fragment: RetryFragment) : PaymentMethodOptionRenderer.PaymentOptionCallback {
    override fun onOptionSelected(paymentOption: PaymentOption?) {
        // This reads retryViewModel on every call, and that field is only assigned in
        // RetryFragment.onActivityCreated, so a callback before then throws.
        paymentOption?.let { fragment.retryViewModel.onOptionSelected(it) }
    }

    override fun onOptionViewed(view: View, paymentOption: PaymentOption?) {

    }

    override fun onOptionClicked(view: View, paymentOption: PaymentOption?) {
        paymentOption?.let { fragment.retryViewModel.onOptionSelected(it) }
    }

}
