package payments.zomato.commons.model

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo
import java.io.Serializable

/**
 * A payment method choice handed back to the page that asked for it (the picker, or the default payment
 * fetched from the server): the instrument chosen, or null when none was (the caller then asks for a
 * payment method), and the user's credits wallet when it is known. [requiresSheet] tells that the payment
 * is confirmed on a bottom sheet before it starts. [providerData] is what the payment provider handed
 * back with the choice; the cart keeps it beside the instrument (any shape, null when none).
 */
class PaymentResult @JvmOverloads constructor(
    val paymentInstrument: PaymentInstrument?,
    val creditData: ZomatoCreditsInfo? = null,
    val requiresSheet: Boolean = false,
    val providerData: Any? = null
) : Serializable {

    /** The chosen instrument; the same as [paymentInstrument]. */
    val instrument: PaymentInstrument?
        get() = paymentInstrument
}
