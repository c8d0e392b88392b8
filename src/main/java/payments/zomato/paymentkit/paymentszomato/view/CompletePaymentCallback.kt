/*
 * Handles the reply to a complete-payment network call and turns it into the outcome of
 * PaymentsActivity. A network failure, or a reply with no data body, finishes the activity as
 * unknown. Otherwise the numeric status picks one of three outcomes: success, failure, or a
 * hand-off to UPIVerificationActivity, whose result comes back under requestCodeUpiVerification.
 * The transaction id given at construction is used only for that hand-off.
 */
package payments.zomato.paymentkit.paymentszomato.view

import android.content.Intent
import payments.zomato.paymentkit.models.completePayment.CompletePaymentResponse
import payments.zomato.paymentkit.network.NetworkCallback
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.view.UPIVerificationActivity
import retrofit2.Call
import retrofit2.Response

class CompletePaymentCallback(
    private val activity: PaymentsActivity,
    private val transactionId: String
) : NetworkCallback<CompletePaymentResponse.CompletePaymentResponseContainer>() {

    override fun onFailure(
        call: Call<CompletePaymentResponse.CompletePaymentResponseContainer>,
        t: Throwable
    ) {
        activity.finishWithUnknown(Intent())
    }

    override fun onResponse(
        call: Call<CompletePaymentResponse.CompletePaymentResponseContainer>,
        response: Response<CompletePaymentResponse.CompletePaymentResponseContainer>
    ) {
        val responseBody = response.body()?.data()
        val intent = Intent()
        if (responseBody != null) {
            // Statuses 0 and 1 both pass the server message along as the "message" extra. Any
            // status other than 0, 1 or 2 does nothing, so the activity stays open.
            when (responseBody.status()) {
                0 -> {
                    intent.putExtra("message", responseBody.message())
                    activity.finishWithSuccess(intent)
                }
                1 -> {
                    intent.putExtra("message", responseBody.message())
                    activity.finishWithFailure(intent)
                }
                2 -> {
                    // Ask the user to verify the UPI payment status
                    if (!transactionId.isBlank()) {
                        // A blank transaction id skips verification, so the activity is neither
                        // finished nor redirected. A null message becomes an empty string in the
                        // model.
                        val initModel = InitModel(
                            transactionId,
                            responseBody.message().orEmpty(),
                            false,
                            ""
                        )
                        val verificationIntent =
                            Intent(activity, UPIVerificationActivity::class.java)
                        verificationIntent.putExtra("init_model", initModel)
                        activity.startActivityForResult(
                            verificationIntent,
                            activity.requestCodeUpiVerification
                        )
                    }
                }
                else -> {
                }
            }
        } else {
            activity.finishWithUnknown(intent)
        }
    }
}
