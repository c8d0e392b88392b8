package payments.zomato.paymentkit.basePaymentHelper

import android.content.Intent
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * A cart's payment helper contract (the Zomato Pay cart's is one): the helper takes a placed order
 * through the payments SDK, polls its status and reports each step back to the cart.
 */
interface BasePaymentHelper {
    /** The user's location as the payment request names it. */
    val locationTitle: String

    /** The user's city, when known. */
    val cityName: String?

    /** The scope the helper's calls run in (the cart's view model scope), once set. */
    fun getCoroutineScope(): CoroutineScope?

    /** The payments service the cart pays for (e.g. "CASHLESS"). */
    fun getServiceType(): String

    /** The flow the payment belongs to, as the payments SDK tracks it. */
    fun getFlowType(): String

    fun onPaymentCancelled()

    fun onPaymentFailure(data: PaymentFailureData)

    fun onPaymentMethodChange()

    /** The payment state went back to its start (e.g. after the method changed). */
    fun onPaymentReset()

    fun onPaymentSuccessful(paymentResponse: PaymentHelperResult)

    /** A saved card needs its CVV: the cart opens the no-CVV flow with [noCvvDetailsData]. */
    fun showCardNoCvv(noCvvDetailsData: NoCvvDetailsData?)

    /** Places the order with [mutableData] (and the cart's own extra parameters). */
    suspend fun fetchPaymentStatus(mutableData: HashMap<String, String>): PlaceOrderResult?

    /** The cart must be fetched again with [refreshParams]. */
    fun requestRefresh(refreshParams: Map<String, String>)

    /** The payments SDK asks the cart to start [intent] for a result under [requestCode]. */
    fun launchPaymentSdkIntent(requestCode: Int, intent: Intent)

    fun updateCartButton(buttonData: GenericCartButton.CartButtonData)

    /** Polls the payment status of [orderId] until it settles (null when nothing was polled). */
    suspend fun requestPaymentStatus(orderId: String): Resource<PaymentHelperResult>?

    /** The no-CVV flow closed. */
    fun onCloseCardNoCvv()
}
