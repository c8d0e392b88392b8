/*
 * Applies LiveData emissions to the payment options fragment according to caseIndex. Case 0
 * toggles the refresh progress container. Case 1 starts a payment flow activity for a
 * MakePaymentResponse. Any other index toggles the no-content view.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.view.View
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.flowfactory.helper.PaymentFlowIntentBuilder
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

class PaymentOptionsVisibilityObserver(
    val fragment: PaymentOptionsFragment,
    val caseIndex: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (caseIndex) {
            0 -> {
                val isVisible = t as Boolean
                // GONE rather than INVISIBLE, so the hidden container frees its layout space.
                fragment.refreshProgressContainer?.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
            1 -> {
                val pair = t as Pair<*, *>
                val first = pair.first as String?
                val response = pair.second as? MakePaymentResponse
                // If the second element is missing or is not a MakePaymentResponse, nothing is
                // launched.
                if (response != null) {
                    val activity = fragment.takeIf { it.isAdded }?.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        // The request combines the country id and service type from ApiClient with
                        // the pair's first element as the payment method type, which may be null.
                        activity.startActivityForResult(
                            PaymentFlowIntentBuilder(
                                activity,
                                response,
                                PaymentRequest(
                                    countryId = ApiClient.getCountryId(),
                                    serviceType = ApiClient.getServiceType(),
                                    paymentMethodType = first
                                )
                            ).buildIntent(),
                            11
                        )
                    }
                }
            }
            else -> {
                val isVisible = t as Boolean
                fragment.noContentView?.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
