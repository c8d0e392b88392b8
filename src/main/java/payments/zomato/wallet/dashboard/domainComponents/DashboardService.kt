package payments.zomato.wallet.dashboard.domainComponents

import com.google.gson.JsonObject as k

import payments.zomato.wallet.dashboard.data.ZWalletDashboardResponseContainer
import payments.zomato.wallet.userdetails.data.ZWalletUserDetailsSubmitResponseContainer

import retrofit2.http.Body as a
import retrofit2.http.HeaderMap as j
import retrofit2.http.POST as o
import retrofit2.http.Url as y
import retrofit2.Response as s

/**
 * Each call takes its request body, target url and header map from the caller instead of fixing
 * them here. DashboardRepositoryImpl supplies all three.
 */
interface DashboardService {
    @o
    suspend fun fetchDashboard(
        @a body: k,
        @y url: String,
        @j map: Map<String, String>,
    ): s<ZWalletDashboardResponseContainer>

    @o
    suspend fun submitUserDetails(
        @a body: k,
        @y url: String,
        @j map: Map<String, String>,
    ): s<ZWalletUserDetailsSubmitResponseContainer>
}
