package payments.zomato.paymentkit.basePaymentHelper

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * A payment status reply as a cart's payment helper reads it while polling: the status and message, the
 * order it belongs to, how often and how many more times to poll, what to do on success and what to show
 * on failure.
 */
interface PaymentHelperResult {
    val status: String?
    val message: String?
    val orderID: String?
    val retryCount: Int?
    val delay: Int?
    val successAction: ActionItemData?
    val paymentFailureData: CartPaymentFailureData?
}
