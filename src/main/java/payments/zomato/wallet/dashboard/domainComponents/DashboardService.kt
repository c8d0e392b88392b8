package payments.zomato.wallet.dashboard.domainComponents

import com.google.gson.k

import payments.zomato.wallet.dashboard.data.ZWalletDashboardResponseContainer
import payments.zomato.wallet.userdetails.data.ZWalletUserDetailsSubmitResponseContainer

import retrofit2.http.a
import retrofit2.http.j
import retrofit2.http.o
import retrofit2.http.y
import retrofit2.s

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
