package payments.zomato.wallet.commons.utils

import android.view.View
import com.google.gson.JsonObject
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import payments.zomato.paymentkit.common.ApiClient
import java.math.BigDecimal

/** Helpers of the wallet screens: request bodies, urls and headers of the wallet api, amounts, view sizes. */
object ZWalletUtil {

    /** The wallet dashboard page, relative to the base url of the network layer. */
    const val dashboardUrl = "gw/payments/wallet/dashboard"

    /** Where the wallet user's details are submitted, relative to the base url of the network layer. */
    const val userDetailsSubmitUrl = "gw/payments/wallet/user_details/submit"

    /**
     * Sets up the toolbar of a wallet screen: [title] with a back arrow whose tap goes to [listener] (or
     * goes back when it is null).
     */
    @JvmStatic
    fun setupToolbar(activity: BaseCommonsActivity, title: String?, listener: View.OnClickListener?) {
        activity.setUpToolbar(title, true, 0, listener)
    }

    /** A JSON body holding each entry of [params] as a string property. */
    @JvmStatic
    fun createRequestBody(params: Map<String, String>): JsonObject {
        val body = JsonObject()
        params.forEach { (key, value) -> body.addProperty(key, value) }
        return body
    }

    /** The headers of a wallet request: the payments session's access token and company, when set. */
    @JvmStatic
    fun getRequestHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        ApiClient.accessToken.takeIf { it.isNotEmpty() }?.let { headers["X-Access-Token"] = it }
        ApiClient.globalCompanyId.takeIf { it.isNotEmpty() }?.let { headers["X-Company-Id"] = it }
        return headers
    }

    /** [amount] as typed into an amount field: no trailing zeros (100, 99.5), after [prefix] when given. */
    @JvmStatic
    fun formatAmount(amount: Float, prefix: String?): String {
        val text = BigDecimal(amount.toString()).stripTrailingZeros().toPlainString()
        return (prefix ?: "") + text
    }

    /** Sets the height of [view] to [height] pixels. */
    @JvmStatic
    fun updateViewHeight(height: Int, view: View) {
        view.layoutParams?.let {
            it.height = height
            view.layoutParams = it
        }
    }
}
