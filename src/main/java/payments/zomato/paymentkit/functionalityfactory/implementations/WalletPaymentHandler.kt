package payments.zomato.paymentkit.functionalityfactory.implementations

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zomato.commons.network.GsonFactory
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PromoResultCallback
import payments.zomato.paymentkit.functionalityfactory.interfaces.PromoBasedPaymentMethodHandler
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.promoforward.models.PromoBasedPaymentMethodsResponse
import payments.zomato.paymentkit.promoforward.views.PromoPaymentMethodActivity

/**
 * The promo-based payment method handler of PaymentFactories.functionalityFactory.
 *
 * The methods a promo can be paid with come with the promo: its "payment_methods" (a
 * [PromoBasedPaymentMethodsResponse] as JSON), which the promo page hands in as the request's
 * additional params. Several eligible methods open the "multiple_eligible" sheet of
 * [PromoPaymentMethodActivity] to pick one, none the "none_eligible" sheet to add the one method; the
 * method picked comes back to [context]'s activity as the result of [REQUEST_CODE].
 */
class WalletPaymentHandler : PromoBasedPaymentMethodHandler {
    override fun applyPromoPaymentMethod(
        context: Context,
        promoPaymentRequest: PromoBasedPaymentMethodRequest?,
        promoResultCallback: PromoResultCallback?,
        paymentInstrument: PaymentInstrument?
    ) {
        val request = promoPaymentRequest ?: return
        val activity = context as? Activity ?: return
        val methods = request.paymentMethodRequest.additionalParams?.takeIf { it.isNotBlank() }?.let {
            GsonFactory.getGson("payments_network").fromJson(it, PromoBasedPaymentMethodsResponse::class.java)
        } ?: return
        val flowType = if (!methods.multipleEligibleData.isNullOrEmpty()) "multiple_eligible" else "none_eligible"
        val pageData = Bundle().apply {
            putSerializable("promo_based_payment_method_request", request)
            putSerializable("${flowType}_data", methods)
        }
        val intent = Intent(activity, PromoPaymentMethodActivity::class.java)
            .putExtra("flow_type", flowType)
            .putExtra("page_data", pageData)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 1021
    }
}
