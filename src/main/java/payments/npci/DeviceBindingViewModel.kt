package payments.npci

import android.content.Context
import com.zomato.commons.network.retrofit.RetrofitHelper
import payments.npci.data.response.GetCredentialDataResponse
import payments.npci.data.response.TokenResponseData
import retrofit2.Call

/**
 * The device side of UPI for this app install: [initModel] names the device and app, [apiService]
 * reaches the UPI gateway, and credentials are captured through the NPCI common library. One instance
 * is kept for the process and shared by the payment flows.
 */
class DeviceBindingViewModel(val initModel: NPCIInitModel, context: Context) {

    val appContext: Context = context.applicationContext ?: context

    val apiService: NpciApiService by lazy {
        RetrofitHelper.createService(NpciApiService::class.java, "upi_gateway")
    }

    /** The gateway call in flight; cancelling it makes its callback drop the result. */
    var currentCall: Call<*>? = null

    /** The SIM slot the device was bound from (0 until a binding succeeded). */
    var simSlot: Int = 0
        private set

    private val libraryHelper by lazy { NPCILocalLibraryHelperImpl(initModel) }

    fun updateSimSlot(slot: Int) {
        simSlot = slot
    }

    /** Keeps the library token [data] the gateway handed over for the PIN requests that follow. */
    fun saveTokenData(data: TokenResponseData) = libraryHelper.saveTokenData(appContext, data)

    /**
     * Asks the NPCI library for the credential described by [data]; [flow] hears the captured blocks.
     * The library's service is bound first (once); the request's trust is keyed with the library token
     * this install keeps. When the library cannot be started [listener] hears the error.
     */
    fun fetchCredentials(data: GetCredentialDataResponse, flow: UpiPinListener, listener: CredentialListener) {
        try {
            libraryHelper.initCLService(appContext)
            libraryHelper.collectCredentials(data, libraryHelper.readTokenData(appContext).token, flow)
        } catch (e: Exception) {
            listener.onError(e.message)
        }
    }
}
