/*
 * Declares the Retrofit endpoints behind the payments page: loading payment options, verifying and
 * saving a UPI VPA, removing a saved card, wallet or VPA, listing wallets and overriding the
 * payment preference. Each method is a suspend POST that takes a RequestBody the caller has
 * already built, so the body's encoding is up to the caller. Each returns a Retrofit Response, so
 * callers must check the HTTP status before reading the parsed body, which can be null.
 */
package payments.zomato.paymentkit.paymentspagev5.api

import okhttp3.RequestBody
import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsResponseWrapper
import payments.zomato.paymentkit.paymentspagev5.data.PaymentOptionsPageResponseWrapper
import payments.zomato.paymentkit.upicollect.dto.response.UpiCollectResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface PaymentMethodsApi {

    /**
     * This is the only endpoint that also sends caller-supplied headers; each entry in the map is
     * added as a request header.
     */
    @POST("get_payment_methods_v5")
    suspend fun getPaymentMethods(@Body body: RequestBody, @HeaderMap headerMap: Map<String, String>): Response<PaymentOptionsPageResponseWrapper>

    @POST("verify_and_save_vpa")
    suspend fun verifyAndSaveVpa(@Body body: RequestBody): Response<UpiCollectResponse.UpiCollectResponseData>

	@POST("remove_card")
	suspend fun removeCard(@Body body :RequestBody): Response<PaymentNetworkResponse<CardResponse>>

	@POST("remove_wallet")
	suspend fun removeWallet(@Body body: RequestBody): Response<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>

	@POST("get_all_wallets")
	suspend fun getAllWallets(@Body body: RequestBody): Response<GetAllWalletsResponseWrapper>

    @POST("remove_user_vpa")
    suspend fun removeUserVpa(@Body body: RequestBody): Response<GSONGenericResponseObject.GsonGenericResponseContainer>

    @POST("payment_pref_override")
    suspend fun paymentPrefOverride(@Body body: RequestBody): Response<GSONGenericResponseObject.GsonGenericResponseContainer>
}
