/*
 * Builds the payment parameter map and the PaymentInstrument for a payment subtype, using the
 * subtype's own type string where other factories use a fixed method name. buildPaymentParams
 * reads the method type back from a PaymentInstrument, which toPaymentInstrument fills from
 * subtype.type. Both methods use 0 as the method id, and validatePayment accepts everything.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context
import kotlinx.coroutines.flow.e
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.SubtypeFactoryApi
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

class SubtypePaymentFactory : SubtypeFactoryApi {
    override fun buildPaymentParams(paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): HashMap<String, String> {

        return HashMap<String, String>().apply {
            // When e.r of credits is 0 or below, the instrument's method type is sent as
            // payment_method_type. Above zero, the same value is sent as recharge_method_type
            // under a self wallet recharge of transactionAmount.
            if (e.r(paymentRequest.credits) <= 0.0f) {
                e.b("payment_method_type", paymentInstrument.paymentMethodType, this)
            } else {
                e.b("payment_method_type", "wallet", this)
                e.b("wallet_type", "self", this)
                e.b("recharge", "1", this)
                e.b("recharge_amount", paymentRequest.transactionAmount, this)
                e.b("recharge_method_type", paymentInstrument.paymentMethodType, this)
            }
            e.b("order_type", paymentRequest.serviceType, this)
            // Fixed at 0 rather than taken from the request or instrument, matching the id that
            // toPaymentInstrument writes.
            e.b("payment_method_id", "0", this)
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
            // Both mandate keys are skipped when the request value is null.
            paymentRequest.mandateConfig?.let {
                e.b("mandate_config", it, this)
            }
            paymentRequest.mandateRegistration?.let {
                e.b("mandate_registration", it.toInt().toString(), this)
            }
        }
    }

    override fun toPaymentInstrument(subtype: Subtype): PaymentInstrument {
        // subtype.type fills the third and eleventh slots and displayText the first and last, with
        // the subtype object itself passed in the tenth.
        return PaymentInstrument(
            subtype.displayText,
            subtype.imageUrl,
            subtype.type,
            "0",
            subtype.subtitle,
            subtype.subtitleColor,
            subtype.description,
            subtype.descriptionColor,
            subtype.status.toString(),
            subtype,
            subtype.type,
            subtype.displayText
        )
    }

    /**
     * Returns PaymentResult(true) unconditionally.
     */
    override fun validatePayment(
        context: Context,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ) = PaymentResult(true)
}
