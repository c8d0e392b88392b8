/*
 * Retrofit interface for the wallet dashboard endpoints. Both calls are POSTs whose full address
 * comes from the @Url argument, so no path is fixed here, and each carries a JSON body and
 * caller-supplied headers.
 */
package payments.zomato.wallet.dashboard.domainComponents

import com.google.gson.JsonObject

import payments.zomato.wallet.dashboard.data.ZWalletDashboardResponseContainer
import payments.zomato.wallet.userdetails.data.ZWalletUserDetailsSubmitResponseContainer

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import retrofit2.Response

interface DashboardService {
    @POST
    suspend fun fetchDashboard(
        @Body body: JsonObject,
        @Url url: String,
        @HeaderMap map: Map<String, String>,
    ): Response<ZWalletDashboardResponseContainer>

    /**
     * Returns the Response wrapper, so an HTTP error status comes back as a value rather than a
     * thrown exception.
     */
    @POST
    suspend fun submitUserDetails(
        @Body body: JsonObject,
        @Url url: String,
        @HeaderMap map: Map<String, String>,
    ): Response<ZWalletUserDetailsSubmitResponseContainer>
}
