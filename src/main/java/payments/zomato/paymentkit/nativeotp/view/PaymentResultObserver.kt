/*
 * Turns view-model results into the OTP screen's outcome. Type 0 ignores the value and posts a
 * deferred action half a second later on the main looper; any other type records a failure event,
 * hides the keyboard and fills a result intent according to the concrete OtpViewState. An error
 * state shows its message and defers the next step, while timer and retry states set the result
 * and finish.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.views.DeferredViewAction
import com.library.zomato.ordering.utils.OrderingMiscUtils
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.DelayedAction
import payments.zomato.paymentkit.nativeotp.viewmodel.OtpViewState
import payments.zomato.ui.android.utils.BackgroundBinder

class PaymentResultObserver(
    val activity: NativeOTPActivity,
    val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val timerDelay = 500L
                Handler(Looper.getMainLooper()).postDelayed(DelayedAction(activity, 2), timerDelay)
            }
            else -> {
                val data = value as OtpViewState?
                activity.trackEvent("SDKNativeOtpFailure")
                BackgroundBinder.hideKeyboard(activity)
                val intent = Intent()
                val bundle = Bundle()
                // A null value or any other state only records the event and hides the keyboard;
                // no result is set.
                if (data is OtpViewState.ErrorState) {
                    bundle.putString("message", data.errorMessage)
                    bundle.putInt("payment_status", 1)
                    activity.nativeOTPErrorText.text = data.errorMessage
                    OrderingMiscUtils.fadeIn(activity.nativeOTPErrorContainer)
                    intent.putExtras(bundle)
                    activity.setResult(Activity.RESULT_OK, intent)

                    // Handler() binds to the calling thread's looper, so the action runs there two
                    // seconds after the result is set.
                    @Suppress("DEPRECATION")
                    Handler().postDelayed(
                        DeferredViewAction(activity, 26),
                        2000
                    )
                } else if (data is OtpViewState.TimerState) {
                    // payment_status means remaining seconds here (30 left gives 30), the attempt
                    // count on retry and a fixed 1 on error.
                    bundle.putInt("payment_status", data.remainingSeconds)
                    intent.putExtras(bundle)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                } else if (data is OtpViewState.RetryState) {
                    bundle.putInt("payment_status", data.attemptCount)
                    intent.putExtras(bundle)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }
}
