/*
 * Turns a pay-on-delivery option into the string map sent with a payment and into a
 * PaymentInstrument for display. buildPaymentParams fills one HashMap in place: it first picks a
 * direct or a wallet-recharge layout from the request's credits, then adds the shared order
 * fields. validatePayment accepts every input without checking it.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context
import kotlinx.coroutines.flow.e
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.PayOnDeliveryFactoryApi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

class PayOnDeliveryFactory : PayOnDeliveryFactoryApi {
    /**
     * Returns PaymentResult(true) for any context, option and request; nothing is inspected.
     */
    override fun validatePayment(context: Context, delivery: ZPayOnDelivery, paymentRequest: PaymentRequest) = PaymentResult(true)

    override fun buildPaymentParams(paymentRequest: PaymentRequest, delivery: ZPayOnDelivery): HashMap<String, String> {
        return HashMap<String, String>().apply {
            // Credits go through e.r and are compared with zero. A result of 0.0 or below sends
            // pay_on_delivery directly. A result of 25.0 takes the else branch, which frames the
            // order as a self wallet recharge of transactionAmount with pay_on_delivery as the
            // recharge method.
            if (e.r(paymentRequest.credits) <= 0.0f) {
                e.b("payment_method_type", "pay_on_delivery", this)
            } else {
                e.b("payment_method_type", "wallet", this)
                e.b("wallet_type", "self", this)
                e.b("recharge", "1", this)
                e.b("recharge_amount", paymentRequest.transactionAmount, this)
                e.b("recharge_method_type", "pay_on_delivery", this)
            }
            // These keys are passed whichever branch ran. order_type and service_type both carry
            // serviceType, and payment_method_id is the option's id as a string.
            e.b("order_type", paymentRequest.serviceType, this)
            e.b("payment_method_id", delivery.id.toString(), this)
            e.b("country_id", paymentRequest.countryId, this)
            e.b("service_type", paymentRequest.serviceType, this)
            e.b("order_id", paymentRequest.orderId, this)
            e.b("amount", paymentRequest.amount, this)
            e.b("payments_hash", paymentRequest.paymentsHash, this)
            e.b("phone", paymentRequest.phone, this)
            e.b("city_id", paymentRequest.cityId, this)
            e.b("city_name", paymentRequest.cityName, this)
            e.b("address", paymentRequest.address, this)
            e.b("promo_code", paymentRequest.promoCode, this)
            e.b("res_cft", paymentRequest.resCFT, this)
            e.b("email", paymentRequest.email, this)
            e.b("gateway_info", paymentRequest.gatewayInfo, this)
            // The two mandate keys are only handed to e.b when the request value is non-null; the
            // registration value goes through toInt before toString.
            paymentRequest.mandateConfig?.let {
                e.b("mandate_config", it, this)
            }
            paymentRequest.mandateRegistration?.let {
                e.b("mandate_registration", it.toInt().toString(), this)
            }
        }
    }

    override fun toPaymentInstrument(delivery: ZPayOnDelivery): PaymentInstrument {
        // Arguments are positional. The literal pay_on_delivery fills the third and eleventh
        // slots, displayName the first and last, and the option object itself the tenth.
        return PaymentInstrument(
            delivery.displayName,
            delivery.imageUrl,
            "pay_on_delivery",
            delivery.id.toString(),
            delivery.subtitle,
            delivery.subtitleColor,
            delivery.description,
            delivery.descriptionColor,
            delivery.status.toString(),
            delivery,
            "pay_on_delivery",
            delivery.displayName
        )
    }

}
