package payments.zomato.paymentkit.paymentspagev5.snippets

import android.view.View
import com.zomato.ui.atomiclib.data.button.ButtonData
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentOptionsFragment
import payments.zomato.upibind.utils.UpiUtils

/**
 * Click listener of the payments screens; [mode] says what [target] is and what a tap does:
 * 1 the payment options page's retry (loads the page again, blocking), 3 a header button's data
 * (runs its click action), 5 a wallet page's toolbar back button ([target] is its activity).
 */
class PaymentSnippetCallback(private val target: Any?, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            1 -> (target as PaymentOptionsFragment).viewModel?.fetchPageData(true)
            3 -> {
                val clickAction = (target as ButtonData).clickAction ?: return
                val context = v?.context ?: return
                UpiUtils.handleActionItem(context, clickAction)
            }
            5 -> (target as android.app.Activity).onBackPressed()
        }
    }
}
