/*
 * Holds the shared dispatch used by both resolvers: resolve looks first at the request's amount
 * and credits, then at the instrument's payment method type, and returns the result of exactly one
 * abstract hook. Subclasses only supply the ten hooks, all returning the same type T.
 */
package payments.zomato.paymentkit.functionalityfactory.helpers

import kotlinx.coroutines.flow.e

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.common.PaymentMethodTypes
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

abstract class PaymentMethodResolver<T>(val paymentRequest: PaymentRequest, val paymentInstrument: PaymentInstrument) {

    /**
     * Picks the handler for the request: zero amount and fully credited requests first,
     * then by the instrument's payment method type.
     */
    fun resolve(): T {
        // Zero amount is tested before credits, so an amount of zero goes to resolveZeroAmount
        // even when credits are present.
        if (e.r(paymentRequest.amount) == 0.0f) {
            return resolveZeroAmount()
        } else if (e.r(paymentRequest.amount) - e.r(paymentRequest.credits) <= 0.0f) {
            return resolveFullyCredited()
        } else {
            when (paymentInstrument.paymentMethodType) {
                "card" -> {
                    return resolveCard()
                }
                "zomato_upi" -> {
                    return resolveInAppUpi()
                }
                "netbanking", "bank_transfer" -> {
                    return resolveNetBanking()
                }
                "wallet", "postpaid_wallet" -> {
                    return resolveWallet()
                }
                "upi" -> {
                    return resolveUpi()
                }
                in PaymentMethodTypes.types -> {
                    return resolveOtherMethod()
                }
                "upi_collect" -> {
                    return resolveUpiCollect()
                }
                "pay_on_delivery" -> {
                    return resolvePayOnDelivery()
                }
                else -> {
                    // Matching is exact and case sensitive, so any unlisted value, such as "Card",
                    // ends here and throws.
                    throw RuntimeException("[CRASH] ambiguous payment method type")
                }
            }
        }
    }

    abstract fun resolveFullyCredited(): T

    abstract fun resolveInAppUpi(): T

    abstract fun resolveCard(): T

    abstract fun resolveNetBanking(): T

    abstract fun resolveWallet(): T

    abstract fun resolveUpi(): T

    abstract fun resolveUpiCollect(): T

    abstract fun resolvePayOnDelivery(): T

    abstract fun resolveOtherMethod(): T

    abstract fun resolveZeroAmount(): T

}
