/*
 * Three suspend POST calls of the recharge flow: load the cart, place the order and fetch the
 * payment status. None fixes a path; each gets a JSON body, a full url and headers per call and
 * returns the raw Response, so callers check isSuccessful and the body's status themselves.
 */
package payments.zomato.wallet.rechargeCart.domainComponents

import com.google.gson.JsonObject
import payments.zomato.wallet.rechargeCart.data.ZWalletCartPaymentStatusResponse
import payments.zomato.wallet.rechargeCart.data.ZWalletCartPlaceOrderResponse
import payments.zomato.wallet.rechargeCart.data.ZWalletPaymentResponseContainer
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The wallet recharge cart's calls; like DashboardService, each takes its body, url and headers from
 * the caller (ZWalletUtil builds them).
 */
interface RechargeCartService {
    @POST
    suspend fun fetchCart(
        @Body body: JsonObject,
        @Url url: String,
        @HeaderMap map: Map<String, String>,
    ): Response<ZWalletPaymentResponseContainer>

    @POST
    suspend fun placeOrder(
        @Body body: JsonObject,
        @Url url: String,
        @HeaderMap map: Map<String, String>,
    ): Response<ZWalletCartPlaceOrderResponse>

    /**
     * Called again for each poll of one order until its status settles.
     */
    @POST
    suspend fun fetchPaymentStatus(
        @Body body: JsonObject,
        @Url url: String,
        @HeaderMap map: Map<String, String>,
    ): Response<ZWalletCartPaymentStatusResponse>
}
