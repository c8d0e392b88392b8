package payments.zomato.paymentkit.tokenisation

import java.io.Serializable

/**
 * What the card tokenisation opt-in sheet is opened with: the service it was opened from ([source], e.g.
 * "DELIVERY"), the cart and the order whose card is to be saved.
 */
data class TokenisationInitData(
    val source: String?,
    val cartId: String?,
    val orderId: String?
) : Serializable
