/*
 * Maps a UPI entry to a PaymentInstrument and builds the UPI payment request parameters from a
 * PaymentRequest. The amount check accepts every request, so callers get success for any input.
 * Parameter building follows the same credits split as the other factories: with no credits it
 * pays by "upi", and with credits it recharges the self wallet using "upi". After the split it
 * adds the order fields, and it adds the optional mandate fields only when they are present.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context

import java.util.HashMap

import kotlinx.coroutines.flow.e

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.UpiPaymentMethodContract

class UpiPaymentMethodFactory : UpiPaymentMethodContract {

    /**
     * Returns a successful result without reading context, upi or paymentRequest, so this check
     * never blocks a UPI payment.
     */
    override fun validateUpiAmount(
        context: Context,
        upi: ZUpi?,
        paymentRequest: PaymentRequest
    ): PaymentResult {
        return PaymentResult(true)
    }

    /**
     * "upi" is passed in both type slots, and upiId is converted with toString before it becomes
     * the identifier argument.
     */
    override fun toPaymentInstrument(zUpi: ZUpi): PaymentInstrument {
        val paymentInstrument =  PaymentInstrument(
            zUpi.displayName,
            zUpi.imageUrl,
            "upi",
            zUpi.upiId.toString(),
            zUpi.subtitle,
            zUpi.subtitleColor,
            zUpi.description,
            zUpi.descriptionColor,
            zUpi.status.toString(),
            zUpi,
            "upi",
                zUpi.displayName
        )
        return paymentInstrument
    }

    /**
     * paymentRequest supplies the amounts and order details, and upi supplies only the
     * payment_method_id value.
     */
    override fun getUpiRequestParams(paymentRequest : PaymentRequest, upi: ZUpi): HashMap<String,String> {
        val requestParams = HashMap<String, String>()
        val credits = e.r(paymentRequest.credits)
        // Credits at or below zero mean a plain UPI payment. Any positive credits turn the request
        // into a self-wallet recharge of transactionAmount, with "upi" as the recharge method.
        if (credits <= 0F) {
            e.b(
                "payment_method_type",
                "upi",
                requestParams
            )
        } else {
            e.b(
                "payment_method_type",
                "wallet",
                requestParams
            )
            e.b(
                "wallet_type",
                "self",
                requestParams
            )
            e.b("recharge", "1", requestParams)
            e.b(
                "recharge_amount",
                paymentRequest.transactionAmount,
                requestParams
            )
            e.b(
                "recharge_method_type",
                "upi",
                requestParams
            )
        }
        e.b(
            "order_type",
            paymentRequest.serviceType,
            requestParams
        )
        // payment_method_id comes from the ZUpi's upiId, not from a PaymentInstrument.
        e.b(
            "payment_method_id",
            upi.upiId.toString(),
            requestParams
        )
        e.b("country_id", paymentRequest.countryId, requestParams)
        e.b(
            "service_type",
            paymentRequest.serviceType,
            requestParams
        )
        e.b("order_id", paymentRequest.orderId, requestParams)
        e.b("amount", paymentRequest.amount, requestParams)
        e.b(
            "payments_hash",
            paymentRequest.paymentsHash,
            requestParams
        )
        e.b("phone", paymentRequest.phone, requestParams)
        e.b("city_id", paymentRequest.cityId, requestParams)
        e.b("city_name", paymentRequest.cityName, requestParams)
        e.b("address", paymentRequest.address, requestParams)
        e.b("promo_code", paymentRequest.promoCode, requestParams)
        e.b("res_cft", paymentRequest.resCFT, requestParams)
        e.b("email", paymentRequest.email, requestParams)
        e.b(
            "gateway_info",
            paymentRequest.gatewayInfo,
            requestParams
        )
        // The mandate keys are added only when the request carries them. mandateConfig is passed
        // as is, while mandateRegistration is passed through toString.
        paymentRequest.mandateConfig?.let {
            e.b("mandate_config", it, requestParams)
        }
        paymentRequest.mandateRegistration?.let {
            e.b("mandate_registration", it.toString(), requestParams)
        }
        return requestParams;
    }
}
