package payments.zomato.paymentkit.functionalityfactory.implementations

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PromoResultCallback
import payments.zomato.paymentkit.functionalityfactory.interfaces.PromoBasedPaymentMethodHandler
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest

/**
 * The promo-based payment method handler of PaymentFactories.functionalityFactory.
 *
 * Choosing a payment method for a promo needs the server's answer on which methods the promo is
 * eligible with (the "none_eligible" / "multiple_eligible" flows of PromoPaymentMethodActivity),
 * and no request for that answer is known here. Rather than pretend the promo was applied, the
 * call fails loudly.
 */
class WalletPaymentHandler : PromoBasedPaymentMethodHandler {
    override fun applyPromoPaymentMethod(
        context: Context,
        promoPaymentRequest: PromoBasedPaymentMethodRequest?,
        promoResultCallback: PromoResultCallback?,
        paymentInstrument: PaymentInstrument?
    ) {
        throw UnsupportedOperationException("Promo-based payment method selection is not available")
    }
}
