/*
 * Handles the outcome of sending the verification SMS. On success, the view model gets the
 * postback parameters from the SMS response. On failure, it checks SEND_SMS and READ_PHONE_STATE:
 * if either is missing it requests permissions again with code 101, otherwise it tells the view
 * model permission is granted.
 */
package payments.zomato.upibind.flows.onboarding

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import payments.npci.data.response.SmsResponseData
import payments.zomato.upibind.flows.sms.SmsSender

class SmsPermissionCallback(private val activity: UpiActivity, private val smsPair: Pair<SmsResponseData, Int>) : SmsSender.SmsCallback {
    override fun onSmsSent(message: String) {
        activity.sharedViewModel.onSmsReceived(smsPair.first.postbackParams)
    }

    override fun onSmsFailed() {
        if (!(activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            activity.onboardingHelper.requestSmsPermissions(101, activity)
        } else {
            activity.sharedViewModel.onSmsPermissionGranted()
        }
    }
}
