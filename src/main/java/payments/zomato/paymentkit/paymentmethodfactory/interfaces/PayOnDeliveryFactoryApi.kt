/*
 * Pay-on-delivery calls: PaymentMethodFactory forwards its pay-on-delivery check and parameters
 * here.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

/** What the payment method factories of this kind provide; implemented by [PayOnDeliveryFactory]. */
interface PayOnDeliveryFactoryApi {
    /**
     * The object comes before the request here; buildPaymentParams takes them the other way round.
     */
    fun validatePayment(context: Context, delivery: ZPayOnDelivery, paymentRequest: PaymentRequest): PaymentResult

    /**
     * Takes the ZPayOnDelivery itself rather than a PaymentInstrument.
     */
    fun buildPaymentParams(paymentRequest: PaymentRequest, delivery: ZPayOnDelivery): HashMap<String, String>

    /**
     * Implementing this also provides createPaymentInstrument, whose default body calls it.
     */
    fun toPaymentInstrument(delivery: ZPayOnDelivery): PaymentInstrument

    /** The same as [toPaymentInstrument]. */
    fun createPaymentInstrument(delivery: ZPayOnDelivery): PaymentInstrument = toPaymentInstrument(delivery)
}
