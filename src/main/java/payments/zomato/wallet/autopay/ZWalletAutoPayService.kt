package payments.zomato.wallet.autopay

import com.google.gson.JsonObject
import payments.zomato.wallet.dashboard.data.ZWalletDashboardResponseContainer
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The wallet autopay page (a wallet page like the dashboard: header and snippets) and its cancel.
 * Bodies, urls and headers come from the caller (see ZWalletUtil).
 */
interface ZWalletAutoPayService {
    @POST
    suspend fun fetchAutoPayPage(
        @Body body: JsonObject,
        @Url url: String,
        @HeaderMap map: Map<String, String>,
    ): Response<ZWalletDashboardResponseContainer>

    @POST
    suspend fun cancelAutoPay(
        @Body body: JsonObject,
        @Url url: String,
        @HeaderMap map: Map<String, String>,
    ): Response<ZWalletAutoPayCancelResponse>
}
