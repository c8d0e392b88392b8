/*
 * Handles the reply to the make-payment call started by PaymentNetworkHandler.startPayment and
 * turns it into one PaymentCompleteStatusResult for the listener. The response status picks the
 * branch. Success and failed are passed through with the server message. Pending gets an Intent
 * built by PaymentFlowIntentBuilder. Any other status, a network failure, an error status or an
 * empty body becomes unknown. Each branch also logs an analytics event tagged with the payment
 * hash and amount.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.app.Activity
import com.zomato.crystal.data.CrystalUtils
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatusResult
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentProcessListener
import payments.zomato.paymentkit.flowfactory.helper.PaymentFlowIntentBuilder
import payments.zomato.paymentkit.models.Response.MakePayment
import payments.zomato.paymentkit.network.NetworkCallback
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import retrofit2.Call
import retrofit2.Response

/**
 * The activity is used only to build the pending-flow intent, and the instrument goes to the same
 * builder.
 */
class MakePaymentCallback(
    val callback: PaymentProcessListener,
    val paymentRequest: PaymentRequest,
    val context: Activity,
    val paymentInstrument: PaymentInstrument,
) : NetworkCallback<MakePayment>() {
    /**
     * A transport error is reported as unknown, not failed; the throwable's message, or an empty
     * string when there is none, goes into the tracking event.
     */
    override fun onFailure(
        call: Call<MakePayment?>,
        t: Throwable?,
    ) {
        CrystalUtils.trackEvent(
            "SdkMakePaymentCallUnknown",
            eventValue = paymentRequest.paymentsHash,
            eventMeta = paymentRequest.amount,
            extra1 = t?.message ?: "",
        )

        callback.onPaymentComplete(
            PaymentCompleteStatusResult(
                paymentCompleteStatus = PaymentCompleteStatus.unknown,
            ),
        )
    }

    override fun onResponse(
        call: Call<MakePayment?>,
        response: Response<MakePayment?>,
    ) {
        // Null when the body or its inner response is missing, which sends the call to the final
        // else branch.
        val makePaymentResponse = response.body()?.response

        if (response.isSuccessful &&
            makePaymentResponse != null
        ) {
            // Status strings are matched exactly and case-sensitively, so "SUCCESS", for example,
            // would land in the unknown branch.
            when (makePaymentResponse.status) {
                "success",
                "failed",
                -> {
                    // valueOf needs PaymentCompleteStatus constants spelled exactly like these
                    // strings and throws IllegalArgumentException otherwise.
                    callback.onPaymentComplete(
                        PaymentCompleteStatusResult(
                            paymentCompleteStatus = PaymentCompleteStatus.valueOf(makePaymentResponse.status),
                            failureMessage = makePaymentResponse.message,
                        ),
                    )

                    // For both outcomes the listener is notified before the tracking event is
                    // sent.
                    if (makePaymentResponse.status == "success") {
                        CrystalUtils.trackEvent(
                            "SdkMakePaymentCallSuccess",
                            eventValue = paymentRequest.paymentsHash,
                            eventMeta = paymentRequest.amount,
                            extra1 = response.code().toString(),
                        )
                    } else if (makePaymentResponse.status == "failed") {
                        CrystalUtils.trackEvent(
                            "SdkMakePaymentCallFailure",
                            eventValue = paymentRequest.paymentsHash,
                            eventMeta = paymentRequest.amount,
                            extra1 = response.code().toString(),
                        )
                    }
                }

                "pending",
                -> {
                    // The intent is handed back inside the result; this class does not start it.
                    val intent =
                        PaymentFlowIntentBuilder(
                            context,
                            makePaymentResponse,
                            paymentRequest,
                            paymentInstrument,
                        ).buildIntent()
                    CrystalUtils.trackEvent(
                        "SdkMakePaymentCallPending",
                        eventValue = paymentRequest.paymentsHash,
                        eventMeta = paymentRequest.amount,
                        extra1 = response.code().toString(),
                    )
                    callback.onPaymentComplete(
                        PaymentCompleteStatusResult(
                            paymentCompleteStatus = PaymentCompleteStatus.valueOf(makePaymentResponse.status),
                            intent = intent,
                        ),
                    )
                }

                else -> {
                    // Covers any status other than the three handled above; this tracking call
                    // passes the hash and amount positionally.
                    CrystalUtils.trackEvent(
                        "SdkMakePaymentCallUnknown",
                        paymentRequest.paymentsHash,
                        paymentRequest.amount,
                        extra1 = response.code().toString(),
                    )
                    callback.onPaymentComplete(
                        PaymentCompleteStatusResult(
                            paymentCompleteStatus = PaymentCompleteStatus.unknown,
                        ),
                    )
                }
            }
        } else {
            // Reached on a non-2xx code or a missing response body; the HTTP code is recorded in
            // extra1.
            CrystalUtils.trackEvent(
                "SdkMakePaymentCallUnknown",
                paymentRequest.paymentsHash,
                paymentRequest.amount,
                extra1 = response.code().toString(),
            )
            callback.onPaymentComplete(
                PaymentCompleteStatusResult(
                    paymentCompleteStatus = PaymentCompleteStatus.unknown,
                ),
            )
        }
    }
}
