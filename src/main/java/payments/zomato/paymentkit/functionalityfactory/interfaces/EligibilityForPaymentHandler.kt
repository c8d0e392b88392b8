package payments.zomato.paymentkit.functionalityfactory.interfaces

import android.app.Activity
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

/** Checks, before the order is placed, whether the payment can go through with [paymentInstrument]. */
interface EligibilityForPaymentHandler {
    fun checkEligibility(
        activity: Activity,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): PaymentResult
}
