package payments.zomato.paymentkit.paymentmethodsv2

import android.view.View

/** Clicks of the payment options page: 0 is the retry of the page state view, which loads the page again. */
class PaymentOptionsClickListener(
    private val activity: PaymentOptionsActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> activity.viewModel.fetchData()
        }
    }
}
