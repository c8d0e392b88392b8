package payments.zomato.paymentkit.cards.addcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import okhttp3.RequestBody
import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.paymentkit.cards.request.ZomatoCard
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Saves a new card with the payments server (a form body: card number, expiry and name). */
interface AddCardApi {
    @POST("add_card")
    suspend fun addCard(@Body body: RequestBody): Response<PaymentNetworkResponse<AddCardResponse>>
}

/** The payments server's reply to a card added: its status and message, and the card saved. */
data class AddCardResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("card") val card: ZomatoCard? = null
) : Serializable
