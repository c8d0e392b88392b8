package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.e

/**
 * serviceType and countryId are the only required fields; everything else defaults to null.
 */
class PaymentRequest(
    val orderId: String? = null,
    val amount: String? = null,
    val paymentsHash: String? = null,
    val phone: String? = null,
    val cityId: String? = null,
    val address: String? = null,
    val cityName: String? = null,
    val promoCode: String? = null,
    val email: String? = null,
    val resCFT: String? = null,
    val credits: String? = null,
    val serviceType: String,
    val countryId: String,
    val gatewayInfo: String? = null,
    val cardId: String? = null,
    val mandateRegistration: Int? = null,
    val mandateConfig: String? = null,
    val isNoCvvFlow: Boolean? = null,
    /** The method the payment is made with (for example "card"), when the flow is started for one. */
    val paymentMethodType: String? = null,
    /** The id of that method (a card id), or "" when none is chosen. */
    val paymentMethodId: String? = null
) : Serializable {
    /**
     * Recomputed on every read from amount minus credits, scaled by 100 then divided by 100f, so
     * the result is a Float rendered as text.
     */
    val transactionAmount: String
        get() = (((e.r(amount) - e.r(credits)) * 100).roundToInt() / 100f).toString()
}
