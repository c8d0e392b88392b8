package payments.npci

import payments.npci.data.response.MakePaymentResponse
import payments.zomato.upibind.flows.manage.data.request.UPIMakePaymentRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The UPI gateway calls of the device-side (NPCI) flows. */
interface NpciApiService {

    /** Starts paying a UPI intent / QR transaction in-app from the given bank account. */
    @POST("/gw/upi/v1/make-payment")
    fun makePayment(@Body request: UPIMakePaymentRequest): Call<MakePaymentResponse>
}
