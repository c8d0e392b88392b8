/*
 * Turns a native UPI bank account into a PaymentInstrument and builds the string-keyed request
 * parameters for paying with it. toPaymentInstrument fixes "zomato_upi" in both type slots and
 * keeps the source upi object inside the instrument. getNativeUpiRequestParams looks at the
 * request's credits to choose between a direct zomato_upi payment and a self-wallet recharge paid
 * through zomato_upi. It then passes the shared order fields under the same keys in both cases.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import java.util.HashMap

import kotlinx.coroutines.flow.e

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentdetails.ZomatoNativeUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.NativeUpiPaymentMethodContract

class NativeUpiPaymentMethodFactory : NativeUpiPaymentMethodContract {

    /**
     * The arguments are positional, so their order must match the PaymentInstrument constructor.
     * The bank name fills both the first and last slots.
     */
    override fun toPaymentInstrument(upi: ZomatoNativeUpi): PaymentInstrument {
        val paymentInstrument =
            PaymentInstrument(
                upi.bankName,
                upi.image_url,
                "zomato_upi",
                upi.bank_account_id,
                upi.masked_account_number,
                upi.subtitle_color,
                upi.description,
                upi.description_color,
                upi.status.toString(),
                upi,
                "zomato_upi",
                upi.bankName
            )
        return paymentInstrument
    }

    /**
     * Builds a fresh map on each call. No state is kept between calls.
     */
    override fun getNativeUpiRequestParams(paymentRequest : PaymentRequest, nativeUpiPaymentInstrument : PaymentInstrument): HashMap<String,String>{
        val requestParams = HashMap<String, String>()
        // The two branches write different keys. For example, credits of 0 give
        // payment_method_type=zomato_upi only. Credits of 50 give payment_method_type=wallet,
        // wallet_type=self, recharge=1, recharge_amount=transactionAmount and
        // recharge_method_type=zomato_upi.
        val credits = e.r(paymentRequest.credits)
        if (credits <= 0f) {
            e.b("payment_method_type", "zomato_upi", requestParams)
        } else {
            e.b("payment_method_type", "wallet", requestParams)
            e.b("wallet_type", "self", requestParams)
            e.b("recharge", "1", requestParams)
            e.b("recharge_amount", paymentRequest.transactionAmount, requestParams)
            e.b("recharge_method_type", "zomato_upi", requestParams)
        }
        // serviceType is sent twice, under order_type here and under service_type below.
        e.b("order_type", paymentRequest.serviceType, requestParams)
        e.b("payment_method_id", nativeUpiPaymentInstrument.paymentMethodId.toString(), requestParams)
        e.b("country_id", paymentRequest.countryId, requestParams)
        e.b("service_type", paymentRequest.serviceType, requestParams)
        e.b("order_id", paymentRequest.orderId, requestParams)
        e.b("amount", paymentRequest.amount, requestParams)
        e.b("payments_hash", paymentRequest.paymentsHash, requestParams)
        e.b("phone", paymentRequest.phone, requestParams)
        e.b("city_id", paymentRequest.cityId, requestParams)
        e.b("city_name", paymentRequest.cityName, requestParams)
        e.b("address", paymentRequest.address, requestParams)
        e.b("promo_code", paymentRequest.promoCode, requestParams)
        e.b("res_cft", paymentRequest.resCFT, requestParams)
        e.b("email", paymentRequest.email, requestParams)
        e.b("gateway_info", paymentRequest.gatewayInfo, requestParams)
        return requestParams
    }
}
