/*
 * Builds each request by turning the parameter map into a JSON body with ZWalletUtil. It sends
 * that body through the service, with a URL and headers read from ZWalletUtil on every call.
 */
package payments.zomato.wallet.dashboard.domainComponents

import java.util.HashMap

import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.wallet.dashboard.data.ZWalletDashboardResponseContainer
import payments.zomato.wallet.userdetails.data.ZWalletUserDetailsSubmitResponseContainer

import retrofit2.Response

class DashboardRepositoryImpl(val service: DashboardService) : DashboardRepository {
    override suspend fun fetchDashboard(pageMap: HashMap<String, String>?): Response<ZWalletDashboardResponseContainer> {
        // A null map becomes an empty one, so a body is still sent, for example an empty object.
        return service.fetchDashboard(
            ZWalletUtil.createRequestBody(pageMap ?: emptyMap()),
            ZWalletUtil.dashboardUrl,
            ZWalletUtil.getRequestHeaders())
    }

    override suspend fun submitUserDetails(pageMap: Map<String, String>): Response<ZWalletUserDetailsSubmitResponseContainer> {
        // This has the same shape as fetchDashboard. Only the target URL and the response type
        // differ.
        return service.submitUserDetails(
            ZWalletUtil.createRequestBody(pageMap),
            ZWalletUtil.userDetailsSubmitUrl,
            ZWalletUtil.getRequestHeaders())
    }
}
