package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentdetails.ZomatoNativeUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/** What the payment method factories of this kind provide; implemented by [NativeUpiPaymentMethodFactory]. */
interface NativeUpiPaymentMethodContract {
    fun toPaymentInstrument(upi: ZomatoNativeUpi): PaymentInstrument

    fun getNativeUpiRequestParams(paymentRequest : PaymentRequest, nativeUpiPaymentInstrument : PaymentInstrument): HashMap<String,String>

    /** The same as [toPaymentInstrument]. */
    fun createPaymentInstrument(upi: ZomatoNativeUpi): PaymentInstrument = toPaymentInstrument(upi)
}
