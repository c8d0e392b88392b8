/*
 * Generic calls for payment method subtypes; PaymentMethodFactory's default and other-method paths
 * land here.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

/** What the payment method factories of this kind provide; implemented by [SubtypePaymentFactory]. */
interface SubtypeFactoryApi {
    /**
     * Parameters come from a PaymentInstrument, so a Subtype is converted with toPaymentInstrument
     * first.
     */
    fun buildPaymentParams(paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): HashMap<String, String>

    /**
     * This is the only method here that takes the Subtype itself.
     */
    fun toPaymentInstrument(subtype: Subtype): PaymentInstrument

    /**
     * Request before instrument, the same order as buildPaymentParams.
     */
    fun validatePayment(context: Context, paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): PaymentResult

    /** The same as [toPaymentInstrument]. */
    fun createPaymentInstrument(subtype: Subtype): PaymentInstrument = toPaymentInstrument(subtype)
}
