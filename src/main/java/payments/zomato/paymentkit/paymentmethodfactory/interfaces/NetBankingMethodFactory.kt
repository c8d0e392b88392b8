/*
 * Net banking calls behind PaymentMethodFactory's ZBank overload, its net banking parameters and
 * its net banking check.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

/** What the payment method factories of this kind provide; implemented by [NetBankingPaymentMethodFactory]. */
interface NetBankingMethodFactory {
    /**
     * Works from a PaymentInstrument, not a ZBank, so a ZBank is converted first.
     */
    fun getPaymentParams(paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): HashMap<String, String>

    fun toPaymentInstrument(zBank: ZBank): PaymentInstrument

    /**
     * Of the three methods, only this one accepts a null bank.
     */
    fun getPaymentResult(context: Context, bank: ZBank?, paymentRequest: PaymentRequest): PaymentResult
}
