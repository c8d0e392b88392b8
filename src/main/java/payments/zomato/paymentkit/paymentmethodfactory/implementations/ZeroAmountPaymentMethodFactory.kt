/*
 * Builds request parameters for payments whose payable amount is zero by sending each instrument
 * to the shared PaymentFactories.paymentMethodFactory builder for its method type. The
 * instrument's defaultObject is cast to the model that matches the type, so it must hold that
 * model or the cast throws. The zero-amount check accepts every request. Any type not matched by
 * one of the branches ends in a RuntimeException rather than an empty map.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context

import java.util.HashMap

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentMethodTypes
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.ZeroAmountPaymentMethodContract

class ZeroAmountPaymentMethodFactory : ZeroAmountPaymentMethodContract {

    /**
     * Always returns success, whatever the context, request or instrument.
     */
    override fun validateZeroAmount(
        context: Context,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): PaymentResult {
        return PaymentResult(true)
    }

    override fun getZeroAmountRequestParams(
        context: Context?,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): HashMap<String, String> {
        val paymentMethodType = paymentInstrument.paymentMethodType
        // The checks run in order, so a type listed in ZERO_AMOUNT_TYPES goes to the default
        // builder before the upi_collect and pay_on_delivery checks are reached. Only the exact
        // type "wallet" reaches the wallet builder. An instrument typed "postpaid_wallet" moves on
        // to the later checks.
        val requestParams = if (paymentMethodType == "card") {
            // context is nullable here and is passed straight to the card builder.
            val zCard = paymentInstrument.defaultObject as ZCard
            PaymentFactories.paymentMethodFactory
                .getCardRequestParams(context, zCard, paymentRequest)
        } else if(paymentMethodType == "netbanking" || paymentMethodType == "bank_transfer") {
            PaymentFactories.paymentMethodFactory
                .getNetbankingRequestParams(paymentRequest, paymentInstrument)
        } else if (paymentMethodType == "wallet") {
            val zWallet = paymentInstrument.defaultObject as ZWallet
            PaymentFactories.paymentMethodFactory
                .getWalletRequestParams(paymentRequest, zWallet)
        } else if (paymentMethodType == "upi") {
            val zUpi = paymentInstrument.defaultObject as ZUpi
            PaymentFactories.paymentMethodFactory.getUpiRequestParams(paymentRequest,zUpi)
        } else if (paymentMethodType in PaymentMethodTypes.ZERO_AMOUNT_TYPES) {
            PaymentFactories.paymentMethodFactory.getDefaultRequestParams(paymentRequest, paymentInstrument)
        } else if (paymentMethodType == "upi_collect") {
            val zUpiCollect = paymentInstrument.defaultObject as ZUPICollect
            PaymentFactories.paymentMethodFactory.getUpiCollectRequestParams(paymentRequest,zUpiCollect)
        } else if (paymentMethodType == "pay_on_delivery") {
            val zPayOnDelivery = paymentInstrument.defaultObject as ZPayOnDelivery
            PaymentFactories.paymentMethodFactory.getPayOnDeliveryRequestParams(paymentRequest,zPayOnDelivery)
        } else {
            // An unmatched type stops the zero-amount flow with an exception, so new method types
            // need a branch here.
            throw RuntimeException("[CRASH] ambiguous payment method type in zero amount flow")
        }
        return requestParams
    }
}
