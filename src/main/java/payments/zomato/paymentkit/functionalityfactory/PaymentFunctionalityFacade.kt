/*
 * Puts five payment handlers behind one object that itself implements all five interfaces,
 * forwarding each call unchanged to the matching delegate. Starting and processing a payment both
 * go to the network handler. Eligibility checks, default method selection, payment information and
 * promo application each go to their own handler. The facade keeps no state of its own and adds no
 * checks, so nulls, failures and callbacks behave exactly as the chosen delegate makes them
 * behave.
 */
package payments.zomato.paymentkit.functionalityfactory

import android.app.Activity
import android.content.Context

import java.util.HashMap

import payments.zomato.commons.paymentkitutils.PaymentCallback
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentProcessListener
import payments.zomato.commons.paymentkitutils.PaymentRetryCallback
import payments.zomato.commons.paymentkitutils.PromoResultCallback
import payments.zomato.paymentkit.functionalityfactory.interfaces.DefaultPaymentHandler
import payments.zomato.paymentkit.functionalityfactory.interfaces.EligibilityForPaymentHandler
import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentInformationHandler
import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentNetworkInterface
import payments.zomato.paymentkit.functionalityfactory.interfaces.PromoBasedPaymentMethodHandler
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

/**
 * Each delegate is a public val, so callers can also reach a handler directly and skip the facade.
 */
class PaymentFunctionalityFacade(
        val defaultPaymentMethodHandler: DefaultPaymentHandler,
        val processPaymentHandler: PaymentNetworkInterface,
        val paymentInformationHandler: PaymentInformationHandler,
        val eligibilityForPaymentHandler: EligibilityForPaymentHandler,
        val promoBasedPaymentMethodHandler: PromoBasedPaymentMethodHandler
) : DefaultPaymentHandler, PaymentNetworkInterface, PaymentInformationHandler, EligibilityForPaymentHandler, PromoBasedPaymentMethodHandler {

    /**
     * Goes to processPaymentHandler, the same delegate that serves processPayment; the listener is
     * driven by that handler, not by this class.
     */
    override fun startPayment(
            activity: Activity,
            paymentRequest: PaymentRequest,
            paymentInstrument: PaymentInstrument,
            listener: PaymentProcessListener,
            amountMap: HashMap<String, String>?
    ) {
        processPaymentHandler.startPayment(activity, paymentRequest, paymentInstrument, listener, amountMap)
    }

    /**
     * The eligibility handler's PaymentResult is returned as is, and anything it throws passes
     * straight through to the caller.
     */
    override fun checkEligibility(
            activity: Activity,
            paymentRequest: PaymentRequest,
            paymentInstrument: PaymentInstrument
    ): PaymentResult {
        return eligibilityForPaymentHandler.checkEligibility(activity, paymentRequest, paymentInstrument)
    }

    /**
     * Unlike startPayment, this path carries a retry callback and a PaymentMethodRequest, but it
     * lands on the same network handler.
     */
    override fun processPayment(
            activity: Activity,
            paymentRequest: PaymentRequest,
            paymentInstrument: PaymentInstrument,
            callback: PaymentRetryCallback,
            amountMap: HashMap<String, String>?,
            paymentMethodRequest: PaymentMethodRequest
    ) {
        processPaymentHandler.processPayment(
                activity,
                paymentRequest,
                paymentInstrument,
                callback,
                amountMap,
                paymentMethodRequest
        )
    }

    /**
     * Arguments keep the delegate's order (callback, request, then context), which differs from
     * the context-first order of the other methods.
     */
    override fun applyDefaultPaymentMethod(
            paymentCallback: PaymentCallback,
            defaultPaymentMethodRequest: DefaultPaymentMethodRequest,
            context: Context
    ) {
        defaultPaymentMethodHandler.applyDefaultPaymentMethod(
                paymentCallback,
                defaultPaymentMethodRequest,
                context
        )
    }

    override fun getPaymentInformation(
            context: Context,
            paymentRequest: PaymentRequest,
            paymentInstrument: PaymentInstrument,
            additionalInfoMap: HashMap<String, String>?
    ): String {
        // The delegate's JSON string, as is.
        return paymentInformationHandler.getPaymentInformation(
                context,
                paymentRequest,
                paymentInstrument,
                additionalInfoMap
        )
    }

    /**
     * All three request arguments are nullable and are handed on with no null check, so what a
     * missing request, callback or instrument means is left to the promo handler.
     */
    override fun applyPromoPaymentMethod(
            context: Context,
            promoPaymentRequest: PromoBasedPaymentMethodRequest?,
            promoResultCallback: PromoResultCallback?,
            paymentInstrument: PaymentInstrument?
    ) {
        promoBasedPaymentMethodHandler.applyPromoPaymentMethod(
                context,
                promoPaymentRequest,
                promoResultCallback,
                paymentInstrument
        )
    }


}
