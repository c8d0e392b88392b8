package payments.zomato.wallet.userdetails.domainComponents

import com.google.gson.JsonObject
import payments.zomato.wallet.userdetails.data.ZWalletUserDetailsResponseContainer
import payments.zomato.wallet.userdetails.data.ZWalletUserDetailsSubmitResponseContainer
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The wallet user details page and the status of the wallet being set up after the details are
 * submitted (the submit itself goes through DashboardRepository). Bodies, urls and headers come
 * from the caller (see ZWalletUtil).
 */
interface ZWalletUserDetailsService {
    @POST
    suspend fun fetchUserDetails(
        @Body body: JsonObject,
        @Url url: String,
        @HeaderMap map: Map<String, String>,
    ): Response<ZWalletUserDetailsResponseContainer>

    @POST
    suspend fun fetchPollingStatus(
        @Body body: JsonObject,
        @Url url: String,
        @HeaderMap map: Map<String, String>,
    ): Response<ZWalletUserDetailsSubmitResponseContainer>
}
