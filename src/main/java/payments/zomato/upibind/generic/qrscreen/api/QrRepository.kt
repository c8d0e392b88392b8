package payments.zomato.upibind.generic.qrscreen.api

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.zomato.commons.network.GsonFactory
import payments.npci.UpiPaymentsFlowType
import payments.zomato.upibind.generic.qrscreen.QrCurator
import payments.zomato.upibind.generic.qrscreen.data.QrResolvedData
import com.zomato.commons.network.retrofit.RetrofitHelper
import payments.zomato.upibind.flows.manage.network.ManageUpiApi
import payments.zomato.upibind.generic.qrscreen.data.QrScanPageNetworkData
import payments.zomato.upibind.generic.qrscreen.data.ZQrScanPageData
import payments.zomato.upibind.network.UpiGenericApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The QR screen's calls to the UPI gateway: the scan-and-pay page ([fetchData], asked with the screen's
 * [params]) and the resolving of a scanned code ([fetchStatus]).
 */
class QrRepository(
    private val api: UpiGenericApi,
    private val curator: QrCurator,
    private val params: HashMap<*, *> = HashMap<String, String>()
) {

    /** What a resolve call gave: the action that continues the payment, or null when it failed. */
    class QrStatus(val result: Any?)

    /** The page as the screen shows it; null when it could not be loaded. */
    val pageDataLD = MutableLiveData<ZQrScanPageData?>()

    /** Results of resolving codes of a scan (flow SCAN_PAY). */
    val statusLD = MutableLiveData<QrStatus>()

    /** Results of resolving the other flows (a payment intent, an international transaction). */
    val paymentStatusLD = MutableLiveData<QrStatus>()

    private val calls = mutableListOf<Call<*>>()

    /** Loads the page into [pageDataLD]; [onLoaded] then gets it too (null when it failed). */
    fun fetchData(onLoaded: (ZQrScanPageData?) -> Unit = {}) {
        val fields = HashMap<String, String>()
        params.forEach { (key, value) -> if (key != null && value != null) fields[key.toString()] = value.toString() }
        enqueue(RetrofitHelper.createService(ManageUpiApi::class.java, "upi_gateway").getScanPayPage(fields)) { wrapper ->
            val page = wrapper?.response?.let {
                GsonFactory.getGson(null).fromJson(it, QrScanPageNetworkData::class.java)
            }
            val data = page?.let { curator.curate(it) }
            curator.xmlData = data
            pageDataLD.postValue(data)
            onLoaded(data)
        }
    }

    /** Resolves a scanned code; [data] holds its "scanned_data" (and "qr_type" when known). */
    fun fetchStatus(flowType: UpiPaymentsFlowType, data: HashMap<String, String>) {
        val fields = HashMap(data)
        fields["flow_type"] = flowType.name
        val target = if (flowType == UpiPaymentsFlowType.SCAN_PAY) statusLD else paymentStatusLD
        enqueue(api.postForm(STATUS_URL, fields)) { body ->
            val resolved = body?.let {
                val response = if (it.isJsonObject && it.asJsonObject.has("response")) it.asJsonObject.get("response") else it
                GsonFactory.getGson(null).fromJson(response, QrResolvedData::class.java)
            }
            target.postValue(QrStatus(resolved?.actionData))
        }
    }

    /** Cancels the calls still running; their results are dropped. */
    fun clearSubscriptions() {
        synchronized(calls) {
            calls.forEach { it.cancel() }
            calls.clear()
        }
    }

    /** Runs [call]; [onResult] gets the body, or null when the call failed or the JSON could not be read. */
    private fun <T> enqueue(call: Call<T>, onResult: (T?) -> Unit) {
        synchronized(calls) { calls.add(call) }
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                synchronized(calls) { calls.remove(call) }
                if (call.isCanceled) return
                val body = if (response.isSuccessful) response.body() else null
                // A body that is not the expected JSON counts as a failed call.
                if (runCatching { onResult(body) }.isFailure) onResult(null)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                synchronized(calls) { calls.remove(call) }
                if (!call.isCanceled) onResult(null)
            }
        })
    }

    companion object {
        /** Guessed gateway path of resolving a code (the page is ManageUpiApi's scan-pay-page). */
        const val STATUS_URL = "upi/scan_and_pay/resolve"
    }
}
