package payments.zomato.paymentkit.paymentspagev5

import java.io.Serializable

object PaymentOptionsUtils {

    /**
     * The payment option the user picked on a select page, handed back to the screen that opened
     * it: [paymentMethodData] goes into the result intent under the extra named [paymentMethod]
     * ("saved_card", "linked_wallet", "upi_collect", ...), so the caller reads it by that name.
     */
    data class ResultData(
        val paymentMethodData: Serializable?,
        val paymentMethod: String
    ) : Serializable
}
