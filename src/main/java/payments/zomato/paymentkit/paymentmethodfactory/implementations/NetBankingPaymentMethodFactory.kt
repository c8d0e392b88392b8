/*
 * Builds the request parameters for a net-banking payment from a PaymentInstrument whose
 * defaultObject must be a ZBank. It also turns a ZBank into an instrument tagged "netbanking" and
 * reports that net banking needs no extra step before payment. The parameters mirror the card flow
 * without the card-specific keys. The method type is read from the instrument, not fixed.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context
import kotlinx.coroutines.flow.e
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.NetBankingMethodFactory
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

class NetBankingPaymentMethodFactory : NetBankingMethodFactory {

    override fun getPaymentParams(
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): HashMap<String, String> {
        // A defaultObject that is not a ZBank, including null, makes this cast throw before any
        // parameter is built.
        val bank = paymentInstrument.defaultObject as ZBank
        val params = HashMap<String, String>()
        val iCredits = e.r(paymentRequest.credits)
        // Both branches take the method type from paymentMethodType. With zero or negative credits
        // it is the direct payment_method_type. With positive credits it becomes
        // recharge_method_type under a "wallet" payment.
        if (iCredits <= 0) {
            e.b("payment_method_type", paymentInstrument.paymentMethodType, params)
        } else {
            // Credits are used, so the payment becomes a wallet recharge
            e.b("payment_method_type", "wallet", params)
            e.b("wallet_type", "self", params)
            e.b("recharge", "1", params)
            e.b("recharge_amount", paymentRequest.transactionAmount, params)
            e.b("recharge_method_type", paymentInstrument.paymentMethodType, params)
        }
        // payment_method_id is the bank's id as text; this flow sends no card_token, retain or
        // is_no_cvv_flow.
        e.b("payment_method_id", bank.id.toString(), params)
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
        e.b("gateway_info", paymentRequest.gatewayInfo, params)

        paymentRequest.mandateConfig?.let {
            e.b("mandate_config", it, params)
        }

        // mandate_registration is converted to an integer, then to text, and is sent only when
        // present.
        paymentRequest.mandateRegistration?.let {
            e.b("mandate_registration", it.toInt().toString(), params)
        }

        return params
    }

    /**
     * "netbanking" fills the third and the eleventh slot, and the bank's name fills the first and
     * the last.
     */
    override fun toPaymentInstrument(zBank: ZBank): PaymentInstrument {
        return PaymentInstrument(
            zBank.name,
            zBank.imageUrl,
            "netbanking",
            zBank.id.toString(),
            zBank.subtitle,
            zBank.subtitleColor,
            zBank.description,
            zBank.descriptionColor,
            zBank.status.toString(),
            zBank,
            "netbanking",
            zBank.name
        )
    }

    /**
     * Always returns a successful result; context, paymentRequest and the bank, which may be null,
     * are all ignored.
     */
    override fun getPaymentResult(
        context: Context,
        bank: ZBank?,
        paymentRequest: PaymentRequest
    ): PaymentResult {
        return PaymentResult(true)
    }
}
