/*
 * Declares the dashboard's two suspending network calls. Each returns the raw Retrofit response
 * for the caller to check.
 */
package payments.zomato.wallet.dashboard.domainComponents

import java.util.HashMap

import payments.zomato.wallet.dashboard.data.ZWalletDashboardResponseContainer
import payments.zomato.wallet.userdetails.data.ZWalletUserDetailsSubmitResponseContainer

import retrofit2.Response

interface DashboardRepository {
    /**
     * A null map is accepted here, unlike in submitUserDetails.
     */
    suspend fun fetchDashboard(pageMap: HashMap<String, String>?): Response<ZWalletDashboardResponseContainer>
    suspend fun submitUserDetails(pageMap: Map<String, String>): Response<ZWalletUserDetailsSubmitResponseContainer>
}
