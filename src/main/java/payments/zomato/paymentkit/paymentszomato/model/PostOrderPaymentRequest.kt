/*
 * Pairs an order id with its payments hash; both are required.
 */
package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

open class PostOrderPaymentRequest(
    val orderId: String,
    val paymentsHash: String
): Serializable
