package payments.zomato.paymentkit.tokenisation

import okhttp3.RequestBody
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The payment kit's callback-style endpoints: the card tokenisation opt-in and wallet removal. */
interface TokenisationApi {

    /** The opt-in sheet for the card of a payment (form: source, cart_id, order_id). */
    @POST("card_tokenisation/opt_in_page")
    fun getOptInPage(@Body body: RequestBody): Call<FullPageOptInData>

    /** Saves (tokenises) a card (form: track_id, card_id); the reply is the alert box to show. */
    @POST("card_tokenisation/opt_in")
    fun optIn(@Body body: RequestBody): Call<AlertBoxDataResponse>

    @POST("remove_wallet")
    fun removeWallet(@Body body: RequestBody): Call<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>
}
