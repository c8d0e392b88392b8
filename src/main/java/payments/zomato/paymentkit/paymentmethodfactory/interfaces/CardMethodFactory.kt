/*
 * Card calls that PaymentMethodFactory forwards here: CVV screen extras, eligibility, conversion
 * and request parameters.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context
import android.os.Bundle
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

/** What the payment method factories of this kind provide; implemented by [CardPaymentMethodFactory]. */
interface CardMethodFactory {
    /**
     * amount arrives as a String, the same way getCardBundle receives it.
     */
    fun getCvvBundle(amount: String, card: ZCard): Bundle

    fun getPaymentResult(context: Context, card: ZCard, paymentRequest: PaymentRequest): PaymentResult

    fun toPaymentInstrument(zCard: ZCard): PaymentInstrument

    /**
     * Context may be null here, unlike in getPaymentResult; PaymentMethodFactory passes its
     * nullable context straight through.
     */
    fun getPaymentParams(context: Context?, card: ZCard, paymentRequest: PaymentRequest): HashMap<String, String>
}
