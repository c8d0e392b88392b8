package payments.zomato.wallet.commons.utils

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.application.zomato.R
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import com.google.gson.JsonObject
import android.content.Context
import android.widget.Toast
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.TabLayoutRvData
import payments.zomato.upibind.utils.UpiUtils
import payments.zomato.paymentkit.common.ApiClient
import java.math.BigDecimal

/** Helpers of the wallet screens: request bodies, urls and headers of the wallet api, amounts, view sizes. */
object ZWalletUtil {

    /** The wallet dashboard page, relative to the base url of the network layer. */
    const val dashboardUrl = "gw/payments/wallet/dashboard"

    /** Where the wallet user's details are submitted, relative to the base url of the network layer. */
    const val userDetailsSubmitUrl = "gw/payments/wallet/user_details/submit"

    /** The wallet user details page. */
    const val userDetailsUrl = "gw/payments/wallet/user_details"

    /** The status of the wallet being set up after the user details were submitted. */
    const val userDetailsStatusUrl = "gw/payments/wallet/user_details/status"

    /** The wallet autopay page. */
    const val autoPayUrl = "gw/payments/wallet/autopay"

    /** Where a wallet autopay is cancelled. */
    const val autoPayCancelUrl = "gw/payments/wallet/autopay/cancel"

    /** The wallet recharge cart page, relative to the base url of the network layer. */
    const val rechargeCartUrl = "gw/payments/wallet/recharge/cart"

    /** Where a wallet recharge order is placed. */
    const val rechargePlaceOrderUrl = "gw/payments/wallet/recharge/place_order"

    /** The payment status of a wallet recharge order. */
    const val rechargeStatusUrl = "gw/payments/wallet/recharge/payment_status"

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

    /** Runs [actionItemData] of a wallet screen (a deeplink opens, "dismiss_page" closes the screen). */
    @JvmStatic
    fun handleAction(context: Context, actionItemData: ActionItemData) {
        UpiUtils.handleActionItem(context, actionItemData)
    }

    /** Shows [message] over a wallet screen, as a toast; [action] (a tap on it) is not offered by a toast. */
    @JvmStatic
    fun showMessage(context: Context, message: String?, action: ActionItemData?) {
        message?.takeIf { it.isNotBlank() }?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
    }

    /** The no-content view of a wallet screen whose load failed: the error type, with a retry. */
    @JvmStatic
    fun getErrorNoContentViewData(): NoContentViewData = NoContentViewData().apply {
        type = 1
        noContentViewType = 1
    }

    /**
     * The index range of the tabbed part of a wallet list: first is the tab row's index (null when the
     * list has none), second the last index of the list.
     */
    @JvmStatic
    fun getItemIndexRange(adapter: UniversalAdapter): Pair<Int?, Int> {
        val first = adapter.items.indexOfFirst { it is TabLayoutRvData }.takeIf { it >= 0 }
        return Pair(first, adapter.itemCount - 1)
    }

    /**
     * Shows a failed payment in [layout]: its title and message with a button that tries again
     * ([onRetry]) and one that closes the failure ([onDismiss]). A null [data] hides the layout.
     */
    @JvmStatic
    fun showPaymentFailure(layout: ViewGroup, data: PaymentFailureData?, onRetry: () -> Unit, onDismiss: () -> Unit) {
        layout.removeAllViews()
        if (data == null) {
            layout.visibility = View.GONE
            return
        }
        val context = layout.context
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        data.title?.let { content.addView(TextView(context).apply { text = it }) }
        data.message?.let { content.addView(TextView(context).apply { text = it }) }
        content.addView(Button(context).apply {
            text = data.tryAgainText ?: context.getString(R.string.data_kit_try_again)
            setOnClickListener {
                layout.visibility = View.GONE
                onRetry()
            }
        })
        content.addView(Button(context).apply {
            text = data.buttonText ?: context.getString(R.string.dismiss)
            setOnClickListener {
                layout.visibility = View.GONE
                onDismiss()
            }
        })
        layout.addView(content)
        layout.visibility = View.VISIBLE
    }
}
