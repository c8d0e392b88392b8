/*
 * Checks whether a payment can go ahead from an Activity by passing the activity, request and
 * instrument to ContextPaymentMethodResolver and returning its resolved value.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.app.Activity
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.functionalityfactory.helpers.ContextPaymentMethodResolver
import payments.zomato.paymentkit.functionalityfactory.interfaces.EligibilityForPaymentHandler
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

class ActivityPaymentHandler : EligibilityForPaymentHandler {
    /**
     * The cast to PaymentResult throws if resolve() yields a different type, and a null result
     * throws as well because the return type is non-null.
     */
    override fun checkEligibility(
        activity: Activity,
        request: PaymentRequest,
        paymentInstrument: PaymentInstrument,
    ): PaymentResult =
        ContextPaymentMethodResolver(
            activity,
            request,
            paymentInstrument,
        ).resolve() as PaymentResult
}
