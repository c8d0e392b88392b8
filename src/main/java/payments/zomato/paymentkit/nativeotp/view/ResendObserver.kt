/*
 * Handles resend-related view-model values: type 0 expects a Boolean that shows the resend link or
 * makes it invisible while keeping its space, and any other type treats a non-null String as a
 * track id that ends the screen.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import payments.zomato.ui.android.utils.BackgroundBinder

class ResendObserver(
    val activity: NativeOTPActivity,
    val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val resendVisibility = value as Boolean
                if (resendVisibility) {
                    activity.resendText?.visibility = View.VISIBLE
                } else {
                    activity.resendText?.visibility = View.INVISIBLE
                }
            }
            else -> {
                (value as String?)?.let {
                    BackgroundBinder.hideKeyboard(activity)
                    val intent = Intent()
                    val bundle = Bundle()
                    // The caller receives the track id with payment_status 0 under RESULT_OK; the
                    // result has to be set before finish for it to be delivered.
                    bundle.putString("track_id", it)
                    bundle.putInt("payment_status", 0)
                    intent.putExtras(bundle)

                    activity.setResult(
                        Activity.RESULT_OK,
                        intent
                    )
                    activity.finish()
                }
            }
        }
    }
}
