package payments.zomato.commons.model

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo
import java.io.Serializable

/**
 * The user's default payment as the server keeps it: the preferred instrument, the credits wallet, and
 * whether a loader is shown before the order is placed.
 */
data class DefaultPaymentDetails(
    val paymentInstrument: PaymentInstrument?,
    val zomatoCreditsInfo: ZomatoCreditsInfo?,
    val showLoaderBeforeOrder: Boolean = false
) : Serializable
