package payments.zomato.upibind.sushi.helpers

import com.google.gson.JsonElement
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import payments.zomato.upibind.network.UpiGenericApi
import payments.zomato.upibind.utils.UpiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the API call a UPI screen gets from the server ([ApiCallActionData]): its "post_body" and the
 * screen's own [params] are posted form-encoded to its url on the UPI gateway. The answer goes to
 * successCallback as raw JSON, with the [contextApi] the caller named the call by and the
 * [apiRequestExtraData] it passed along; a failed call, an unsuccessful answer or a missing url goes to
 * failureCallback. [requester] is the screen or view model the call is made for.
 */
object UpiGenericFetcher {

    @JvmStatic
    @JvmOverloads
    fun fetch(
        apiCallData: ApiCallActionData,
        contextApi: String,
        requester: Any?,
        apiRequestExtraData: ActionItemData?,
        failureCallback: () -> Unit,
        successCallback: (Response<JsonElement>, String, ActionItemData?) -> Unit,
        params: HashMap<String, String>? = null
    ) {
        val url = apiCallData.url
        if (url.isNullOrEmpty()) {
            failureCallback()
            return
        }
        // Values of the screen override those of post_body under the same key.
        val fields = HashMap<String, String>()
        apiCallData.postBody?.let { fields.putAll(UpiUtils.parsePostBody(it)) }
        params?.let { fields.putAll(it) }
        RetrofitHelper.createService(UpiGenericApi::class.java, "upi_gateway").postForm(url, fields)
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    if (response.isSuccessful && response.body() != null) {
                        successCallback(response, contextApi, apiRequestExtraData)
                    } else {
                        failureCallback()
                    }
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    failureCallback()
                }
            })
    }

    /** The same as [fetch]. */
    @JvmStatic
    @JvmOverloads
    fun fetchData(
        apiCallData: ApiCallActionData,
        contextApi: String,
        requester: Any?,
        apiRequestExtraData: ActionItemData?,
        failureCallback: () -> Unit,
        successCallback: (Response<JsonElement>, String, ActionItemData?) -> Unit,
        params: HashMap<String, String>? = null
    ) = fetch(apiCallData, contextApi, requester, apiRequestExtraData, failureCallback, successCallback, params)
}
