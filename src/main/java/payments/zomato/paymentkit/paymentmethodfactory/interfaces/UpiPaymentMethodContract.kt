/*
 * Calls for saved UPI handles, behind PaymentMethodFactory's ZUpi overload, its UPI parameters and
 * its UPI check.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

/** What the payment method factories of this kind provide; implemented by [UpiPaymentMethodFactory]. */
interface UpiPaymentMethodContract {
    /**
     * upi may be null here, unlike in the other two methods.
     */
    fun validateUpiAmount(context: Context, upi: ZUpi?, paymentRequest: PaymentRequest): PaymentResult

    fun toPaymentInstrument(zUpi: ZUpi): PaymentInstrument

    /**
     * Takes the ZUpi itself, not a converted instrument.
     */
    fun getUpiRequestParams(paymentRequest : PaymentRequest, upi: ZUpi): HashMap<String,String>
}
