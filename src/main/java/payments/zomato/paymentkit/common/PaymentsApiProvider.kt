package payments.zomato.paymentkit.common

import com.zomato.commons.network.retrofit.RetrofitHelper
import okhttp3.RequestBody
import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.paymentmethodsv2.response.Header
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The payment kit's callback-style requests on the saved methods, on the payments network. */
object PaymentsApiProvider {

    interface PaymentsService {
        /** Removes a saved card (form: card_id). */
        @POST("delete_card")
        fun deleteCard(@Body body: RequestBody): Call<GSONGenericResponseObject.GsonGenericResponseContainer>

        /** The header of the payment options page (its title and subtitle with their colours). */
        @POST("get_payment_options_header")
        fun fetchPageHeader(@Body body: RequestBody): Call<PaymentNetworkResponse<Header>>
    }

    @JvmStatic
    fun getPaymentsService(): PaymentsService =
        RetrofitHelper.createService(PaymentsService::class.java, "payments_network")
}
