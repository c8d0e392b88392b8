package payments.zomato.paymentkit.functionalityfactory.interfaces

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PromoResultCallback
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest

/** Lets the user pick a payment method that the promo of [promoPaymentRequest] can be paid with. */
interface PromoBasedPaymentMethodHandler {
    fun applyPromoPaymentMethod(
        context: Context,
        promoPaymentRequest: PromoBasedPaymentMethodRequest?,
        promoResultCallback: PromoResultCallback?,
        paymentInstrument: PaymentInstrument?
    )
}
