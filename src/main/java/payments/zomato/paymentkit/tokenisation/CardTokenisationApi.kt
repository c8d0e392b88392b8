package payments.zomato.paymentkit.tokenisation

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The payment kit's card tokenisation endpoints. */
interface CardTokenisationApi {

    /** The saved cards that still have to be verified (tokenised), with the page around them. */
    @POST("card_tokenisation/get_cards")
    fun getTokenisationCards(@Body body: RequestBody): Call<CardTokenisationResponse>
}
