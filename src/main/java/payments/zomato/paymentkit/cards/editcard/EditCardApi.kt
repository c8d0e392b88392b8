package payments.zomato.paymentkit.cards.editcard

import okhttp3.RequestBody
import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.paymentkit.cards.response.CardResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Renames a saved card with the payments server (a form body: the card's id and its new name). */
interface EditCardApi {
    @POST("edit_card")
    suspend fun editCard(@Body body: RequestBody): Response<PaymentNetworkResponse<CardResponse>>
}
