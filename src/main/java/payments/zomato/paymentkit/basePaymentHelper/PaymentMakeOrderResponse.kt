package payments.zomato.paymentkit.basePaymentHelper

/**
 * A server's answer to placing an order that is then paid through the payment kit: its status and message,
 * the order placed, the hash that names its payment, and what to show when the payment failed.
 */
interface PaymentMakeOrderResponse {
    val status: String?
    val message: String?
    val orderID: String?
    val paymentHash: String?
    val paymentFailureData: CartPaymentFailureData?
}
