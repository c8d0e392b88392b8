package payments.zomato.paymentkit.flowfactory.helper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.webview.PaymentWebviewActivity

/**
 * Builds the intent that continues a pending payment in the payments screen ([PaymentsActivity]):
 * its "handle" is the transaction's page type, and "page_data" what that page needs (the UPI app to
 * open for "page_intent_app", the wallet flow for "page_wallet_invoke", otherwise a bundle with the
 * transaction's pages, the request and the instrument, and for a polled
 * payment its [InitModel] ("init_model") and what to show while it is polled ("polling_data"), for a
 * native OTP its page's words ("native_otp_data")). "track_id" and "flow_type" name the
 * transaction, which the screen completes when it is done.
 */
class PaymentFlowIntentBuilder(
    private val context: Context,
    private val response: MakePaymentResponse,
    private val paymentRequest: PaymentRequest,
    private val paymentInstrument: PaymentInstrument? = null
) {

    fun buildIntent(): Intent {
        val transaction = response.transaction
        val handle = transaction?.pageType ?: PAGE_DIRECT_POLLING
        return Intent(context, PaymentsActivity::class.java).apply {
            putExtra("handle", handle)
            when (handle) {
                "page_intent_app" -> putExtra("page_data", transaction?.packageIntentData)
                "page_wallet_invoke" -> putExtra("page_data", transaction?.walletInvokeFlowData)
                else -> putExtra("page_data", Bundle().apply {
                    putString(PaymentWebviewActivity.CHECKOUT_URL, transaction?.checkoutUrl)
                    putString(PaymentWebviewActivity.RESPONSE_URL, transaction?.responseUrl)
                    putString("track_id", transaction?.trackId)
                    putString("flow_type", transaction?.flowType)
                    putString("message", response.message)
                    putSerializable("payment_request", paymentRequest)
                    paymentInstrument?.let { putSerializable("payment_instrument", it) }
                    putSerializable("init_model", InitModel(transaction?.trackId ?: "", response.message ?: ""))
                    transaction?.pollingData?.let { putSerializable("polling_data", it) }
                    transaction?.nativeOtpData?.let { putSerializable("native_otp_data", it) }
                })
            }
            putExtra("track_id", transaction?.trackId)
            putExtra("flow_type", transaction?.flowType)
        }
    }

    private companion object {
        /** A pending payment without a page of its own is polled for its status. */
        const val PAGE_DIRECT_POLLING = "page_direct_polling"
    }
}
