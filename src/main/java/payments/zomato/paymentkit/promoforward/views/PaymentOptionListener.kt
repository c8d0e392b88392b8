/*
 * Forwards option taps from the list to the fragment's view model through onOptionClicked. A
 * selection callback with a null option is dropped. Binding an option view does nothing. Calls
 * need the fragment's viewModel to be assigned.
 */
package payments.zomato.paymentkit.promoforward.views

import android.view.View
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption

class PaymentOptionListener(private val fragment: MultipleEligibleFragment) :
    PaymentMethodOptionRenderer.PaymentOptionCallback {
    override fun onOptionViewBound(itemView: View, option: PaymentOption) {
    }

    override fun onOptionSelected(option: PaymentOption?) {
        fragment.viewModel.onOptionClicked(option ?: return)
    }

    override fun onOptionActionClick(itemView: View, option: PaymentOption) {
        fragment.viewModel.onOptionClicked(option)
    }
}
