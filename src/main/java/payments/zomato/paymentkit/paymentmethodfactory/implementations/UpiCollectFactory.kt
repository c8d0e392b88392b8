/*
 * Builds the payment parameter map, the validation result and the PaymentInstrument for a UPI
 * collect option. buildPaymentParams keys the option by its vpaID and labels it upi_collect,
 * either directly or as the recharge method of a wallet recharge. toPaymentInstrument uses the
 * same vpaID string as its id, so the two stay aligned.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context
import kotlinx.coroutines.flow.e
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.UpiCollectFactoryApi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

class UpiCollectFactory : UpiCollectFactoryApi {
    override fun buildPaymentParams(paymentRequest: PaymentRequest, collect: ZUPICollect): HashMap<String, String> {
        return HashMap<String, String>().apply {
            // An e.r result of 0.0 gives payment_method_type upi_collect. A result of 10.0
            // switches payment_method_type to wallet and moves upi_collect to
            // recharge_method_type.
            if (e.r(paymentRequest.credits) <= 0.0f) {
                e.b("payment_method_type", "upi_collect", this)
            } else {
                e.b("payment_method_type", "wallet", this)
                e.b("wallet_type", "self", this)
                e.b("recharge", "1", this)
                e.b("recharge_amount", paymentRequest.transactionAmount, this)
                e.b("recharge_method_type", "upi_collect", this)
            }
            e.b("order_type", paymentRequest.serviceType, this)
            // vpaID is converted with toString; the keys after this one are the same shared order
            // fields the other parameter maps pass.
            e.b("payment_method_id", collect.vpaID.toString(), this)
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
            // Null mandate values are left out of the calls entirely.
            paymentRequest.mandateConfig?.let {
                e.b("mandate_config", it, this)
            }
            paymentRequest.mandateRegistration?.let {
                e.b("mandate_registration", it.toInt().toString(), this)
            }
        }
    }

    /**
     * Always PaymentResult(true); neither the context nor the option is checked.
     */
    override fun validatePayment(context: Context, collect: ZUPICollect, paymentRequest: PaymentRequest) = PaymentResult(true)

    override fun toPaymentInstrument(collect: ZUPICollect): PaymentInstrument {
        // collect.name is used as both the first and the last argument, and the option itself is
        // passed in the tenth position.
        return PaymentInstrument(
            collect.name,
            collect.imageUrl,
            "upi_collect",
            collect.vpaID.toString(),
            collect.subtitle,
            collect.subtitleColor,
            collect.description,
            collect.descriptionColor,
            collect.status.toString(),
            collect,
            "upi_collect",
            collect.name
        )
    }

}
