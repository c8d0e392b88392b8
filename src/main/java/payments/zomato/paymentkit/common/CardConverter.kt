package payments.zomato.paymentkit.common

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Conversions the payment flows share: payment statuses to the codes the screens use, installed pay apps. */
object CardConverter {

    /**
     * The code of a payment status as the verification screens use it: 0 success, 1 failed, 3 cancelled,
     * and 2 (still processing, poll again) for "pending" and anything else.
     */
    @JvmStatic
    fun statusToCode(status: String?): Int = when (status) {
        "success" -> 0
        "failed" -> 1
        "cancelled" -> 3
        else -> 2
    }

    /** The packages of the installed apps that can pay a UPI link, comma separated (empty when there are none). */
    @JvmStatic
    fun getThirdPartyAppList(context: Context): String {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"))
        return context.packageManager.queryIntentActivities(intent, 0)
            .mapNotNull { it.activityInfo?.packageName }
            .distinct()
            .joinToString(",")
    }
}
