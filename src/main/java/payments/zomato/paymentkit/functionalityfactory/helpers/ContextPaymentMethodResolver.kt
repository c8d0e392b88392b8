/*
 * Checks whether the chosen payment method may be used, reusing the base resolver's branch choice
 * and calling the matching eligibility check on PaymentFactories.paymentMethodFactory with the
 * caller's Context. That context is stored as given, so a passed-in Activity stays referenced for
 * as long as this resolver lives. Card, bank, UPI, UPI collect, pay on delivery and wallet
 * branches cast defaultObject to a concrete type and throw ClassCastException on a mismatch.
 */
package payments.zomato.paymentkit.functionalityfactory.helpers

import android.content.Context

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

class ContextPaymentMethodResolver(val context: Context, paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument) : PaymentMethodResolver<Any?>(paymentRequest, paymentInstrument) {

    /**
     * Both netbanking and bank_transfer land here, and both must carry a ZBank as the default
     * object or the cast fails.
     */
    override fun resolveNetBanking(): Any? {
        return PaymentFactories.paymentMethodFactory
            .checkNetBankingEligibility(
                context,
                paymentInstrument.defaultObject as ZBank,
                paymentRequest
            )
    }

    override fun resolveCard(): Any? {
        return PaymentFactories.paymentMethodFactory
            .checkCardEligibility(
                context,
                paymentInstrument.defaultObject as ZCard,
                paymentRequest
            )
    }

    override fun resolveFullyCredited(): Any? {
        return PaymentFactories.paymentMethodFactory
            .checkCreditsEligibility(context, paymentRequest)
    }

    override fun resolveOtherMethod(): Any? {
        return PaymentFactories.paymentMethodFactory
            .checkOtherMethodEligibility(context, paymentRequest, paymentInstrument)
    }

    override fun resolvePayOnDelivery(): Any? {
        return PaymentFactories.paymentMethodFactory
            .checkPayOnDeliveryEligibility(
                context,
                paymentInstrument.defaultObject as ZPayOnDelivery,
                paymentRequest
            )
    }

    override fun resolveUpi(): Any? {
        return PaymentFactories.paymentMethodFactory
            .checkUpiEligibility(
                context,
                paymentInstrument.defaultObject as ZUpi,
                paymentRequest
            )
    }

    override fun resolveUpiCollect(): Any? {
        return PaymentFactories.paymentMethodFactory
            .checkUpiCollectEligibility(
                context,
                paymentInstrument.defaultObject as ZUPICollect,
                paymentRequest
            )
    }

    /**
     * Argument order differs from the other checks: the request comes before the wallet.
     */
    override fun resolveWallet(): Any? {
        return PaymentFactories.paymentMethodFactory
            .checkWalletEligibility(
                context,
                paymentRequest,
                paymentInstrument.defaultObject as ZWallet
            )
    }

    override fun resolveZeroAmount(): Any? {
        return PaymentFactories.paymentMethodFactory
            .checkZeroAmountEligibility(context, paymentRequest, paymentInstrument)
    }

    /**
     * No factory call is made, so a zomato_upi instrument always counts as eligible once resolve
     * reaches this branch, that is, when the amount is non-zero and not covered by credits.
     */
    override fun resolveInAppUpi(): Any? {
        return PaymentResult(true)
    }
}
