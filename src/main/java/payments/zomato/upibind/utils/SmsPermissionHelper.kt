package payments.zomato.upibind.utils

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionManager

/**
 * Reads the device's active SIM subscriptions once the SMS permissions are granted, before UPI
 * onboarding sends its verification SMS from one of them.
 */
object SmsPermissionHelper {

    /** Told when the subscriptions have been read; [success] is false when none could be read. */
    interface SubscriptionInfoCompletionCallBack {
        fun subscriptionCompleted(success: Boolean)
    }

    /**
     * Reads the active subscriptions and reports to [callback] whether at least one SIM is active.
     * A missing READ_PHONE_STATE permission counts as a failure instead of throwing.
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun fetchSubscriptionInfo(context: Context, callback: SubscriptionInfoCompletionCallBack) {
        val success = try {
            val subscriptionManager =
                context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager
            val activeSubscriptions = subscriptionManager?.activeSubscriptionInfoList
            !activeSubscriptions.isNullOrEmpty()
        } catch (e: SecurityException) {
            false
        }
        callback.subscriptionCompleted(success)
    }
}
