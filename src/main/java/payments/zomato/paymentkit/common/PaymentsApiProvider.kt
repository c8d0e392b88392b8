package payments.zomato.paymentkit.common

import com.zomato.commons.network.retrofit.RetrofitHelper
import okhttp3.RequestBody
import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.paymentkit.banksv2.BanksResponse
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.paymentmethodsv2.response.Header
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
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

        /** Starts linking a wallet (form: wallet_type, phone_number); the answer says how to go on. */
        @POST("add_wallet")
        fun addWallet(@Body body: RequestBody): Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>

        /** The banks for net banking or a bank transfer (form: bank_type, "netbanking" or "bank_transfer"). */
        @POST("get_banks")
        fun getBanks(@Body body: RequestBody): Call<PaymentNetworkResponse<BanksResponse>>

        /** Ends linking a wallet with the OTP the user got (form: auth_reference_id, otp, wallet_type). */
        @POST("verify_wallet")
        fun verifyWallet(@Body body: RequestBody): Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>
    }

    @JvmStatic
    fun getPaymentsService(): PaymentsService =
        RetrofitHelper.createService(PaymentsService::class.java, "payments_network")
}
