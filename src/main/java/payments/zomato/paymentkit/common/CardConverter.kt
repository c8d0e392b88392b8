package payments.zomato.paymentkit.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import payments.zomato.paymentkit.cards.request.ZomatoCard
import payments.zomato.paymentkit.cards.ZCard
import com.google.gson.Gson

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

    /**
     * The saved card that [card] (an add-card result) stands for, or null without one. Both carry the same
     * JSON names, so the card goes across through its JSON form.
     */
    @JvmStatic
    fun toZCard(card: ZomatoCard?): ZCard? {
        card ?: return null
        val gson = Gson()
        return gson.fromJson(gson.toJsonTree(card), ZCard::class.java)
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
