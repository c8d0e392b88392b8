package payments.zomato.paymentkit.common

import com.zomato.commons.network.retrofit.RetrofitHelper
import okhttp3.RequestBody
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The payment kit's callback-style requests on the saved methods, on the payments network. */
object PaymentsApiProvider {

    interface PaymentsService {
        /** Removes a saved card (form: card_id). */
        @POST("delete_card")
        fun deleteCard(@Body body: RequestBody): Call<GSONGenericResponseObject.GsonGenericResponseContainer>
    }

    @JvmStatic
    fun getPaymentsService(): PaymentsService =
        RetrofitHelper.createService(PaymentsService::class.java, "payments_network")
}
