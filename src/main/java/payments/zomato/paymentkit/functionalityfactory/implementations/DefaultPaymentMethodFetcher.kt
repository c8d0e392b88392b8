/*
 * Fetches the user's default payment method from the server and reports it through a
 * PaymentCallback. applyDefaultPaymentMethod turns a DefaultPaymentMethodRequest into a form body
 * and passes it to fetchDefaultPayment, which enqueues one Retrofit call held in the companion's
 * pendingCall. Starting a new fetch cancels the stored call first, and a cancelled call's failure
 * is not reported. When the response has a body, it is mapped into DefaultPaymentDetails; any
 * other outcome takes the failure path.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.content.Context
import com.zomato.crystal.data.CrystalUtils
import okhttp3.FormBody
import payments.zomato.commons.model.DefaultPaymentDetails
import payments.zomato.commons.paymentkitutils.PaymentCallback
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.common.PaymentCommonConfig
import payments.zomato.paymentkit.functionalityfactory.interfaces.DefaultPaymentHandler
import payments.zomato.paymentkit.models.GetUserDefaultPaymentResponse.GetUserDefaultPayment
import payments.zomato.paymentkit.network.NetworkCallback
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import retrofit2.Call
import retrofit2.Response

class DefaultPaymentMethodFetcher : DefaultPaymentHandler {
    fun fetchDefaultPayment(
        requestBody: FormBody,
        callback: PaymentCallback,
        context: Context,
    ) {
        val map =
            PaymentCommonConfig.getCommonHeaders(
                context,
            )
        // Cancel the stored call, if any, and start over
        if (pendingCall != null) {
            // Because pendingCall is cleared first, the recursive call always takes the else
            // branch, so the recursion goes only one level deep.
            pendingCall?.cancel()
            pendingCall = null
            fetchDefaultPayment(
                requestBody,
                callback,
                context,
            )
        } else {
            // Stored in the shared companion field, so a later fetch from this instance or any
            // other can cancel it.
            pendingCall =
                ApiClient.getService().getUserDefaultPayment(
                    requestBody,
                    map,
                )
            pendingCall?.enqueue(
                object : NetworkCallback<GetUserDefaultPayment>() {
                    override fun onFailure(
                        call: Call<GetUserDefaultPayment>?,
                        t: Throwable?,
                    ) {
                        // A cancelled call is ignored here, so cancelling the previous request
                        // does not fire its callback's onFailure.
                        if (call == null || !call.isCanceled) {
                            CrystalUtils.trackEvent(
                                "SDKDefaultPaymentMethodFailure",
                            )
                            callback.onFailure()
                        }
                    }

                    override fun onResponse(
                        call: Call<GetUserDefaultPayment>,
                        response: Response<GetUserDefaultPayment>,
                    ) {
                        // An error status and a successful status with an empty body both fall
                        // through to onFailure.
                        return if (response.isSuccessful &&
                            response.body() != null
                        ) {
                            CrystalUtils.trackEvent(
                                "SDKDefaultPaymentMethod",
                                response.body()?.response?.userPreferredPayment?.paymentMethodId.toString(),
                                response.body()?.response?.userPreferredPayment?.paymentMethodType,
                                response.body()?.response?.userPreferredPayment?.description,
                            )
                            // The instrument and credits info are each null when that part of the
                            // response is missing, and showLoaderBeforeOrder defaults to false.
                            callback.onSuccess(
                                DefaultPaymentDetails(
                                    response.body()?.response?.userPreferredPayment?.let {
                                        PaymentFactories.paymentMethodFactory.getPaymentInstrument(it)
                                    },
                                    response.body()?.response?.zomatoWallet?.let {
                                        PaymentFactories.paymentMethodFactory.getZomatoCreditsInfo(it)
                                    },
                                    response.body()?.response?.showLoaderBeforeOrder
                                        ?: false,
                                ),
                            )
                        } else {
                            // Passes the real call and a null throwable, so the same tracking
                            // event and callback.onFailure run as for a network error.
                            onFailure(call, null)
                        }
                    }
                },
            )
        }
    }

    /**
     * Entry point from DefaultPaymentHandler; the factory builds the form body from the request.
     */
    override fun applyDefaultPaymentMethod(
        callback: PaymentCallback,
        defaultPaymentMethodRequest: DefaultPaymentMethodRequest,
        context: Context,
    ) {
        fetchDefaultPayment(
            PaymentFactories.paymentMethodFactory.buildRequestBody(defaultPaymentMethodRequest),
            callback,
            context,
        )
    }

    companion object {
        /**
         * A single slot for the whole process, shared by every instance. It is not cleared when a
         * call finishes, so every fetch after the first goes through the cancel branch.
         */
        var pendingCall: Call<GetUserDefaultPayment>? = null
    }
}
