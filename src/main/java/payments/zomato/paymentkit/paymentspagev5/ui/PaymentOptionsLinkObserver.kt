/*
 * Handles three kinds of LiveData events on the payment options page, picked by caseIndex. Case 0
 * opens LinkWalletActivity with the emitted extras. Case 1 starts an intent with a request code,
 * both taken from a Pair. Any other index shows a short toast.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity

class PaymentOptionsLinkObserver(
    val fragment: PaymentOptionsFragment,
    val caseIndex: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (caseIndex) {
            0 -> {
                val bundle = t as Bundle
                val activity = fragment.takeIf { it.isAdded }?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val intent = Intent(activity, LinkWalletActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivityForResult(intent, 2)
                }
            }
            1 -> {
                val pair = t as Pair<*, *>
                // This branch does not check isAdded or whether the activity is finishing. The
                // second element may be any Number; for example, a Long 5 becomes request code 5.
                fragment.activity?.startActivityForResult(
                    pair.first as Intent,
                    (pair.second as Number).toInt()
                )
            }
            else -> {
                val message = t as String?
                val activity = fragment.takeIf { it.isAdded }?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    Toast.makeText(
                        activity,
                        message ?: activity.getString(R.string.payments_error_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
