package payments.zomato.paymentkit.basePaymentHelper

/**
 * A place-order reply as a cart's payment helper reads it: the status and message, the order made, the
 * payments hash to pay it with, and what to show when paying failed.
 */
interface PlaceOrderResult {
    val status: String?
    val message: String?
    val orderID: String?
    val paymentHash: String?
    val paymentFailureData: CartPaymentFailureData?
}
