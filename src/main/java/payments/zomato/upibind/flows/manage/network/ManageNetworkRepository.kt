package payments.zomato.upibind.flows.manage.network

import payments.zomato.upibind.flows.manage.data.MandateGenericResponse
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.data.response.ManageUpiResponse

/**
 * The calls the UPI manage screens load their pages with, over [api] (the "upi_gateway" service). Each
 * call throws on a network or server error; the view model turns that into its error state.
 */
class ManageNetworkRepository(val api: ManageUpiApi) {

    /** The main manage page of the account registered on [mobileNumber] and [deviceId], for [vpa] when given. */
    suspend fun getManageUpi(mobileNumber: String, deviceId: String, vpa: String?): ManageUpiResponse =
        api.getManageUpi(mobileNumber, deviceId, vpa)

    /** The autopay (mandates) page. */
    suspend fun getMandates(deviceId: String): MandateGenericResponse = api.getMandates(deviceId)

    /** The autopay history page. */
    suspend fun getMandatesHistory(deviceId: String): MandateGenericResponse = api.getMandatesHistory(deviceId)

    /** The page of one mandate, by its unique mandate number [umn]. */
    suspend fun getMandateDetail(deviceId: String, umn: String): MandateGenericResponse =
        api.getMandateDetail(deviceId, umn)

    /** The page of blocked UPI IDs. */
    suspend fun getBlockedVpas(deviceId: String): MandateGenericResponse = api.getBlockedVpas(deviceId)

    /** A generic snippet page served at [path] (a page url such as the complaints list), with [queryParams]. */
    fun getSnippetPage(path: String, queryParams: Map<String, String>) = api.getUserMandates(path, queryParams)
}
