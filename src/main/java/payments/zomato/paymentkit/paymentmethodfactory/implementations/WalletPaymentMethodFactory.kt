/*
 * Gives the result and the parameters for paying from the user's own wallet. The result always
 * lets payment go ahead. The parameters carry a fixed method id of "0" and the wallet type "self".
 * They add the request's order, location, contact and optional mandate fields.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context
import kotlinx.coroutines.flow.e
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.WalletMethodFactory
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

class WalletPaymentMethodFactory : WalletMethodFactory {
    override fun getPaymentResult(
        context: Context,
        paymentRequest: PaymentRequest
    ): PaymentResult {
        // No extra screen is ever needed, so neither context nor the request is read.
        return PaymentResult(true)
    }

    /**
     * There is no credits check here: the type is always "wallet" and no recharge keys are sent,
     * and gateway_info is not sent either.
     */
    override fun getPaymentParams(paymentRequest: PaymentRequest): HashMap<String, String> {
        val params = HashMap<String, String>()
        e.b("payment_method_id", "0", params)
        e.b("payment_method_type", "wallet", params)
        e.b("wallet_type", "self", params)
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
        // Both mandate fields are passed only when non-null; mandate_registration is converted to
        // an integer before it becomes text.
        paymentRequest.mandateConfig?.let {
            e.b("mandate_config", it, params)
        }

        paymentRequest.mandateRegistration?.let {
            e.b("mandate_registration", it.toInt().toString(), params)
        }

        return params
    }
}
