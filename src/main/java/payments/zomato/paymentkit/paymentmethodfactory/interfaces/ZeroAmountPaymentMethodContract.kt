/*
 * Zero-amount calls; PaymentMethodFactory forwards its zero-amount check and parameters here.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

/** What the payment method factories of this kind provide; implemented by [ZeroAmountPaymentMethodFactory]. */
interface ZeroAmountPaymentMethodContract {
    /**
     * Needs a non-null Context.
     */
    fun validateZeroAmount(context: Context, paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): PaymentResult

    /**
     * Context may be null here, unlike in validateZeroAmount; both methods work from a
     * PaymentInstrument, not a method object.
     */
    fun getZeroAmountRequestParams(context: Context?, paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): HashMap<String, String>
}
