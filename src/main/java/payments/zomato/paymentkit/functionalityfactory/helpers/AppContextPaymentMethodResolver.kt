/*
 * Turns a payment request and instrument into method-specific payment details: the base resolver
 * picks the branch, and each branch calls the matching builder on
 * PaymentFactories.paymentMethodFactory. The card and zero-amount builders also get a Context,
 * which is the application context, so the caller's Activity is not held. Card, pay on delivery,
 * UPI, UPI collect and wallet branches cast the instrument's defaultObject to a concrete type, so
 * a mismatched object fails with ClassCastException.
 */
package payments.zomato.paymentkit.functionalityfactory.helpers

import android.content.Context

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

class AppContextPaymentMethodResolver(ctx: Context, paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument) : PaymentMethodResolver<Any?>(paymentRequest, paymentInstrument) {

    /**
     * Only the application context is kept; ctx itself is not stored as a property.
     */
    val context = ctx.applicationContext

    /**
     * Both netbanking and bank_transfer arrive here, and the instrument is passed whole, with no
     * cast to a bank type.
     */
    override fun resolveNetBanking(): Any? {
        return PaymentFactories.paymentMethodFactory
                .netBankingDetails(paymentRequest, paymentInstrument)
    }

    override fun resolveCard(): Any? {
        return PaymentFactories.paymentMethodFactory
                .cardDetails(
                    context,
                    paymentInstrument.defaultObject as ZCard,
                    paymentRequest
                )
    }

    /**
     * Reached when credits cover the amount, so only the request is needed to build the details.
     */
    override fun resolveFullyCredited(): Any? {
        return PaymentFactories.paymentMethodFactory
                .creditsDetails(paymentRequest)
    }

    override fun resolveOtherMethod(): Any? {
        return PaymentFactories.paymentMethodFactory
                .otherMethodDetails(paymentRequest, paymentInstrument)
    }

    override fun resolvePayOnDelivery(): Any? {
        return PaymentFactories.paymentMethodFactory
                .payOnDeliveryDetails(paymentRequest, paymentInstrument.defaultObject as ZPayOnDelivery)
    }

    override fun resolveUpi(): Any? {
        return PaymentFactories.paymentMethodFactory
                .upiDetails(paymentRequest, paymentInstrument.defaultObject as ZUpi)
    }

    override fun resolveUpiCollect(): Any? {
        return PaymentFactories.paymentMethodFactory
                .upiCollectDetails(
                    paymentRequest,
                    paymentInstrument.defaultObject as ZUPICollect
                )
    }

    override fun resolveWallet(): Any? {
        return PaymentFactories.paymentMethodFactory
                .walletDetails(
                    paymentRequest,
                    paymentInstrument.defaultObject as ZWallet
                )
    }

    override fun resolveZeroAmount(): Any? {
        return PaymentFactories.paymentMethodFactory
                .zeroAmountDetails(context, paymentRequest, paymentInstrument)
    }

    /**
     * The in-app UPI builder gets the instrument uncast, unlike the plain UPI branch.
     */
    override fun resolveInAppUpi(): Any? {
        return PaymentFactories.paymentMethodFactory
                .inAppUpiDetails(paymentRequest, paymentInstrument)
    }

}
