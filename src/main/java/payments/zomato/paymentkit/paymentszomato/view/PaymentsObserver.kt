/*
 * Observer that PaymentsActivity attaches to two view model LiveData fields; on each change it
 * acts by the type given at construction, and it reads the value only for type 0.
 */
package payments.zomato.paymentkit.paymentszomato.view

import android.content.Intent
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.paymentkit.verification.view.BankTransferVerificationActivity

class PaymentsObserver(
    val activity: PaymentsActivity,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Type 0 opens bank transfer verification, any other type fails the payment
        when(type) {
            0 -> {
                // The value must be a BankVerificationIM, so a null or other value throws here.
                // The verification result returns under requestCodeBankTransfer.
                val initModel = value as BankVerificationIM
                val requestCode = activity.requestCodeBankTransfer
                val intent = Intent(activity, BankTransferVerificationActivity::class.java)
                intent.putExtra("init_model", initModel)
                activity.startActivityForResult(intent, requestCode)
            }
            else -> {
                val intent = Intent()
                // The message comes from the activity's launching intent, not from the observed
                // value.
                intent.putExtra("message", activity.intent.extras?.getString("message"))
                activity.finishWithFailure(intent)
            }
        }
    }
}
