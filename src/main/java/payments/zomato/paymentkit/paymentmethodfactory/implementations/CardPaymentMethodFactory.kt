/*
 * Handles card payments in four ways: it decides whether a payment can go ahead at once or must
 * open another screen first, builds the CVV argument bundle, turns a ZCard into a
 * PaymentInstrument, and assembles the request parameters. getPaymentResult checks touch-point
 * eligibility before recache. An eligible card is therefore sent to the touch-points screen even
 * when it also needs CVV. The recache branch calls getCvvBundle to fill the container activity's
 * extras. getPaymentParams reads only the card and the request, and does not depend on the other
 * methods.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import kotlinx.coroutines.flow.e
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.adcbtouchpoints.view.ADCBTouchPointsActivity
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.CardMethodFactory
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentAction
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

class CardPaymentMethodFactory : CardMethodFactory {
    /**
     * Holds the amount, the serializable card and a "CardCVVFragment" flag set to true;
     * getPaymentResult attaches this bundle to the intent for PaymentsFragmentContainerActivity.
     */
    override fun getCvvBundle(amount: String, card: ZCard): Bundle {
        val cardInfoBundle = Bundle()
        cardInfoBundle.putString("amount", amount)
        cardInfoBundle.putSerializable("card", card)
        cardInfoBundle.putBoolean("CardCVVFragment", true)
        return cardInfoBundle
    }

    /**
     * Returns PaymentResult(true) only when the card is neither touch-point eligible nor marked
     * for recache; otherwise it returns false together with a PaymentAction that pairs an intent
     * with a label string from resources.
     */
    override fun getPaymentResult(
        context: Context,
        card: ZCard,
        paymentRequest: PaymentRequest
    ): PaymentResult {
        // This check runs first, so a card with both flags set goes to the touch-points screen and
        // never reaches CVV entry.
        if (card.isTouchPointEligible) {
            val intent = Intent(context, ADCBTouchPointsActivity::class.java)
            intent.putExtra("payment_request", paymentRequest)
            intent.putExtra("card", card)
            val render = context.resources.getString(R.string.payments_use_adcb_touchpoints)
            val action = PaymentAction(intent, render)
            return PaymentResult(false, action)
        }
        if (card.isRecache) {
            // The bundle's "amount" is the request's transactionAmount, not its amount field.
            val args = getCvvBundle(paymentRequest.transactionAmount, card)
            val intent = Intent(context, PaymentsFragmentContainerActivity::class.java)
            intent.putExtras(args)
            val render = context.resources.getString(R.string.payments_enter_cvv)
            val action = PaymentAction(intent, render)
            return PaymentResult(false, action)
        }
        return PaymentResult(true)
    }

    override fun toPaymentInstrument(zCard: ZCard): PaymentInstrument {
        return PaymentInstrument(
            zCard.cardName,
            zCard.imageUrl,
            "card",
            zCard.cardId.toString(),
            zCard.subtitle,
            zCard.subtitleColor,
            zCard.description,
            zCard.descriptionColor,
            zCard.status.toString(),
            zCard,
            "card",
            zCard.cardName
        )
    }

    /**
     * context is never read here, so a null context does no harm to the result.
     */
    override fun getPaymentParams(
        context: Context?,
        card: ZCard,
        paymentRequest: PaymentRequest
    ): HashMap<String, String> {
        val params = HashMap<String, String>()
        // A credits value of zero or less makes the card the direct method. A positive value
        // switches to wallet-recharge keys: if e.r returns 50, payment_method_type becomes
        // "wallet", recharge "1", and recharge_method_type "card".
        val iCredits = e.r(paymentRequest.credits)
        if (iCredits <= 0) {
            e.b("payment_method_type", "card", params)
        } else {
            // Credits are used, so the payment becomes a wallet recharge
            e.b("payment_method_type", "wallet", params)
            e.b("wallet_type", "self", params)
            e.b("recharge", "1", params)
            e.b("recharge_amount", paymentRequest.transactionAmount, params)
            e.b("recharge_method_type", "card", params)
        }
        // Every key from here on is sent in both branches; order_type and service_type both carry
        // the request's serviceType.
        e.b("payment_method_id", card.cardId.toString(), params)
        e.b("order_type", paymentRequest.serviceType, params)
        e.b("country_id", paymentRequest.countryId, params)
        e.b("service_type", paymentRequest.serviceType, params)
        e.b("order_id", paymentRequest.orderId, params)
        e.b("amount", paymentRequest.amount, params)
        e.b("payments_hash", paymentRequest.paymentsHash, params)
        e.b("phone", paymentRequest.phone, params)
        e.b("city_id", paymentRequest.cityId, params)
        e.b("city_name", paymentRequest.cityName, params)
        e.b("address", paymentRequest.address, params)
        e.b("promo_code", paymentRequest.promoCode, params)
        e.b("res_cft", paymentRequest.resCFT, params)
        e.b("email", paymentRequest.email, params)
        e.b("card_token", card.cardToken, params)
        e.b("card_first_six_digits", card.firstSixDigits, params)
        // retain is sent as the Boolean's text, "true" or "false".
        e.b("retain", card.retainCard.toString(), params)
        e.b("gateway_info", paymentRequest.gatewayInfo, params)

        // The two mandate fields are passed only when they are non-null, and mandate_registration
        // is converted to an integer before it becomes text.
        paymentRequest.mandateConfig?.let {
            e.b("mandate_config", it, params)
        }
        paymentRequest.mandateRegistration?.let {
            e.b("mandate_registration", it.toInt().toString(), params)
        }
        // When isNoCvvFlow is set it is sent as "1" or "0"; when it is null, no e.b call is made
        // for it.
        if (paymentRequest.isNoCvvFlow != null)
            e.b(
                "is_no_cvv_flow",
                (if (paymentRequest.isNoCvvFlow!!) 1 else 0).toString(),
                params
            )

        return params
    }
}
