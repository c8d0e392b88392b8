/*
 * Handles the reply to the make-payment call from PaymentNetworkHandler.processPayment and turns
 * it into a PaymentEvent for a PaymentRetryCallback. Success gives a success event. A failed
 * status or an HTTP error gives a retry event carrying the transaction track id and server
 * message. Pending gives an intent event whose Intent also carries the instrument and method
 * request in a bundle. A transport failure or an unrecognised status gives a plain failure event.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zomato.crystal.data.CrystalUtils
import payments.zomato.commons.paymentkitutils.PaymentEvent
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentRetryCallback
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest
import payments.zomato.paymentkit.flowfactory.helper.PaymentFlowIntentBuilder
import payments.zomato.paymentkit.models.Response.MakePayment
import payments.zomato.paymentkit.network.NetworkCallback
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import retrofit2.Call
import retrofit2.Response

class RetryPaymentCallback(
    val paymentInstrument: PaymentInstrument,
    val paymentMethodRequest: PaymentMethodRequest,
    val callback: PaymentRetryCallback,
    val paymentRequest: PaymentRequest,
    val context: Activity,
    val networkHandler: PaymentNetworkHandler,
) : NetworkCallback<MakePayment>() {
    /**
     * Unlike MakePaymentCallback, this reports a transport error as a failure, and the throwable
     * message, possibly null, goes to tracking.
     */
    override fun onFailure(
        call: Call<MakePayment?>?,
        t: Throwable?,
    ) {
        CrystalUtils.trackEvent(
            "SdkMakePaymentCallFailure",
            paymentRequest.paymentsHash,
            paymentRequest.amount,
            extra1 = t?.message,
        )

        callback.onResult(PaymentEvent.PaymentFailureEvent)
    }

    override fun onResponse(
        call: Call<MakePayment?>,
        response: Response<MakePayment?>,
    ) {
        // Built on every response, though only the pending branch attaches it to the intent, under
        // make_payment_retry_data.
        val bundledData =
            Bundle().apply {
                putSerializable(
                    "payment_instrument",
                    paymentInstrument,
                )
                putSerializable(
                    "payment_method_request",
                    paymentMethodRequest,
                )
            }

        // Null when the body or its inner response is absent, which routes to the final else
        // branch.
        val makePaymentResponse = response.body()?.response

        if (response.isSuccessful &&
            makePaymentResponse != null
        ) {
            // Statuses are matched exactly; any other value ends in a failure event with no
            // tracking.
            when (makePaymentResponse.status) {
                "success" -> {
                    // Here the callback runs before tracking, while the failed and pending
                    // branches track first.
                    callback.onResult(PaymentEvent.PaymentSuccessEvent)
                    CrystalUtils.trackEvent(
                        "SdkMakePaymentCallSuccess",
                        eventValue = paymentRequest.paymentsHash,
                        eventMeta = paymentRequest.amount,
                        extra1 = response.code().toString(),
                    )
                }

                "failed" -> {
                    CrystalUtils.trackEvent(
                        "SdkMakePaymentCallFailure",
                        eventValue = paymentRequest.paymentsHash,
                        eventMeta = paymentRequest.amount,
                        extra1 = response.code().toString(),
                    )
                    // The track id is null when the response has no transaction.
                    callback.onResult(
                        PaymentEvent.PaymentRetryEvent(
                            RetryPaymentRequest(
                                makePaymentResponse.transaction?.trackId,
                                makePaymentResponse.message,
                            ),
                        ),
                    )
                }

                "pending" -> {
                    val intent: Intent =
                        PaymentFlowIntentBuilder(
                            context,
                            makePaymentResponse,
                            paymentRequest,
                            paymentInstrument,
                        ).buildIntent()
                    // The retry bundle is added after the builder creates the intent, alongside
                    // whatever extras the builder set.
                    intent.putExtra(
                        "make_payment_retry_data",
                        bundledData,
                    )
                    CrystalUtils.trackEvent(
                        "SdkMakePaymentCallPending",
                        eventValue = paymentRequest.paymentsHash,
                        eventMeta = paymentRequest.amount,
                        extra1 = response.code().toString(),
                    )
                    callback.onResult(
                        PaymentEvent.PaymentIntentEvent(
                            intent,
                        ),
                    )
                }

                else -> callback.onResult(PaymentEvent.PaymentFailureEvent)
            }
        } else {
            // Reached on a non-2xx code or a missing body; unlike the unmatched-status case inside
            // the when, this still asks for a retry.
            CrystalUtils.trackEvent(
                "SdkMakePaymentCallFailure",
                eventValue = paymentRequest.paymentsHash,
                eventMeta = paymentRequest.amount,
                extra1 = response.code().toString(),
            )
            // makePaymentResponse may be null here, in which case both the track id and the
            // message are null.
            callback.onResult(
                PaymentEvent.PaymentRetryEvent(
                    RetryPaymentRequest(
                        makePaymentResponse?.transaction?.trackId,
                        makePaymentResponse?.message,
                    ),
                ),
            )
        }
    }
}
