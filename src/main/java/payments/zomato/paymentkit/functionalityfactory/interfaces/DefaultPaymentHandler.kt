package payments.zomato.paymentkit.functionalityfactory.interfaces

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentCallback
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest

/**
 * Finds the user's default payment method. The result is told to [paymentCallback] only; the call
 * itself returns nothing.
 */
interface DefaultPaymentHandler {
    fun applyDefaultPaymentMethod(
        paymentCallback: PaymentCallback,
        defaultPaymentMethodRequest: DefaultPaymentMethodRequest,
        context: Context
    )
}
