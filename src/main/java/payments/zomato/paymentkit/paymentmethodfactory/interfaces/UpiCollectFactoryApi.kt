/*
 * UPI collect calls; PaymentMethodFactory forwards its UPI collect parameters and check here.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

/** What the payment method factories of this kind provide; implemented by [UpiCollectFactory]. */
interface UpiCollectFactoryApi {
    /**
     * Takes the ZUPICollect itself, after the request.
     */
    fun buildPaymentParams(paymentRequest: PaymentRequest, collect: ZUPICollect): HashMap<String, String>

    /**
     * Here the ZUPICollect comes before the request, the reverse of buildPaymentParams.
     */
    fun validatePayment(context: Context, collect: ZUPICollect, paymentRequest: PaymentRequest): PaymentResult

    /**
     * Implementing this also provides createPaymentInstrument through that method's default body.
     */
    fun toPaymentInstrument(collect: ZUPICollect): PaymentInstrument

    /** The same as [toPaymentInstrument]. */
    fun createPaymentInstrument(collect: ZUPICollect): PaymentInstrument = toPaymentInstrument(collect)
}
