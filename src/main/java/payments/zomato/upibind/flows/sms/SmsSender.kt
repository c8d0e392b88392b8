/*
 * Sends an SMS through one of the device's active subscriptions and reports the result to a
 * caller-supplied SmsCallback. The slot number comes from the response data or, if that is null,
 * from the paired number. When no active subscription sits at that slot, a generic error toast is
 * shown and onSmsFailed is called. When the send throws, the exception is logged and onSmsFailed
 * is called.
 */
package payments.zomato.upibind.flows.sms

import android.content.Context
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.application.zomato.R
import com.application.zomato.utils.CrashLogger
import com.zomato.commons.helpers.ResourceHelper

import payments.npci.data.response.SmsResponseData

object SmsSender {

    fun sendSms(smsResponseData: Pair<SmsResponseData, Number>, activity: AppCompatActivity, callback: SmsCallback) {
        // The SIM slot from the response wins over the locally chosen one
        val subscriptionId: Int = smsResponseData.first.simSlotId ?: smsResponseData.second.toInt()

        val subscriptionManager = activity.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

        // The slot is used as a zero-based position in the active list, not as a subscription id.
        // With two active SIMs, slot 1 picks the second entry, and slot 2 or above falls to the
        // else branch.
        val activeSubscriptions = subscriptionManager.activeSubscriptionInfoList
        if (!activeSubscriptions.isNullOrEmpty()
            && activeSubscriptions.size > subscriptionId) {

            // The SmsManager is chosen by the subscriptionId of the list entry, not by the slot
            // number itself.
            val smsManager = SmsManager.getSmsManagerForSubscriptionId(activeSubscriptions[subscriptionId].subscriptionId)

            try {
                // No sent or delivery intents are passed, so onSmsSent only means that
                // sendTextMessage returned without throwing.
                smsManager.sendTextMessage(smsResponseData.first.mobileNo, null, smsResponseData.first.smsContent, null, null)
                callback.onSmsSent(smsResponseData.first.smsContent)
            } catch (e: Exception) {
                CrashLogger.logException(e, null)
                callback.onSmsFailed()
            }
        } else {
            Toast.makeText(
                activity,
                ResourceHelper.getString(R.string.something_went_wrong_generic),
                Toast.LENGTH_SHORT
            ).show()
            callback.onSmsFailed()
        }
    }

    interface SmsCallback {
        fun onSmsSent(message: String)
        fun onSmsFailed()
    }
}
