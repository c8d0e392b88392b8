package com.library.zomato.ordering.utils

import android.app.Activity
import android.app.ProgressDialog
import android.widget.Toast
import com.google.gson.reflect.TypeToken
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import java.lang.ref.WeakReference

/**
 * Runs "api call" actions: posts the action's body to its url and tells the listeners how the
 * call went. The body is the action's JSON post body, or its post params as a form when the
 * action asks for form encoding. An answer counts as a success only with the status "success".
 */
object ActionExecutor {

    private const val STATUS_SUCCESS = "success"
    private const val ENCODING_FORM = "form"

    /** The type of a JSON object of string params, e.g. an action's additional post params. */
    class ParamsTypeToken : TypeToken<HashMap<String, String>>()

    /** The endpoint of every api call action: the action gives the whole url. */
    interface ApiCallService {
        @POST
        fun post(@Url url: String, @Body body: RequestBody): Call<ApiCallActionResponse>
    }

    /**
     * Posts [actionData]. [apiActionCallback] and [actionListener] both hear the start and the
     * outcome. With [showLoader] a blocking loader shows on the activity of [activityReference]
     * while the call runs; with [handleToastData] the answer's message is shown as a toast. With
     * [handleFailureAction] the action's failure action goes to the listeners' failure callback
     * along with the answer. [mandateGeneralParams] adds the app's common params to the body.
     */
    @JvmStatic
    @JvmOverloads
    fun executeApiCallAction(
        actionData: ApiCallActionData,
        apiActionCallback: ApiCallActionListener? = null,
        showLoader: Boolean = false,
        activityReference: WeakReference<Activity?>? = null,
        actionListener: ApiCallActionListener? = null,
        handleFailureAction: Boolean = false,
        mandateGeneralParams: Boolean = false,
        handleToastData: Boolean = false
    ) {
        val listeners = listOfNotNull(apiActionCallback, actionListener)
        val url = actionData.url
        if (url.isNullOrEmpty()) {
            listeners.forEach { it.onFailure(null, null) }
            return
        }
        listeners.forEach { it.onStarted() }
        val activity = activityReference?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
        @Suppress("DEPRECATION")
        val loader = if (showLoader && activity != null) {
            ProgressDialog.show(activity, null, null, true, false)
        } else {
            null
        }
        val request = RetrofitHelper.createService(ApiCallService::class.java)
            .post(url, buildBody(actionData, mandateGeneralParams))
        request.enqueue(object : Callback<ApiCallActionResponse> {
            override fun onResponse(call: Call<ApiCallActionResponse>, response: Response<ApiCallActionResponse>) {
                dismiss(loader)
                val body = response.body()
                if (handleToastData) showToast(activityReference, body?.message)
                if (response.isSuccessful && body?.status == STATUS_SUCCESS) {
                    listeners.forEach { it.onSuccess(body) }
                } else {
                    val failure = if (handleFailureAction && body?.action == null) {
                        ApiCallActionResponse(body?.status, body?.message, actionData.failureAction)
                    } else {
                        body
                    }
                    listeners.forEach { it.onFailure(failure, call.request()) }
                }
            }

            override fun onFailure(call: Call<ApiCallActionResponse>, t: Throwable) {
                dismiss(loader)
                val failure = if (handleFailureAction) ApiCallActionResponse(action = actionData.failureAction) else null
                listeners.forEach { it.onFailure(failure, call.request()) }
            }
        })
    }

    /** Posts [actionData] and tells [callback] how it went. */
    @JvmStatic
    @JvmOverloads
    fun executeApiCall(
        actionData: ApiCallActionData,
        callback: ApiCallActionListener? = null,
        showLoader: Boolean = false,
        activityReference: WeakReference<Activity?>? = null
    ) = executeApiCallAction(actionData, callback, showLoader, activityReference)

    /** Posts [actionData] without a loader, e.g. to report that a page was seen. */
    @JvmStatic
    fun makeApiCall(actionData: ApiCallActionData, callback: ApiCallActionListener?) =
        executeApiCallAction(actionData, callback)

    /**
     * Posts [actionData]; with [onBackPressed], the activity of [activityReference] goes back
     * once the call succeeds.
     */
    @JvmStatic
    @JvmOverloads
    fun execute(
        actionData: ApiCallActionData,
        callback: ApiCallActionListener? = null,
        showLoader: Boolean = false,
        activityReference: WeakReference<Activity?>? = null,
        onBackPressed: Boolean = false
    ) {
        val backOnSuccess = if (onBackPressed) {
            object : ApiCallActionListener {
                override fun onStarted() = Unit

                override fun onSuccess(response: ApiCallActionResponse?) {
                    activityReference?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.onBackPressed()
                }

                override fun onFailure(response: ApiCallActionResponse?, request: okhttp3.Request?) = Unit
            }
        } else {
            null
        }
        executeApiCallAction(actionData, callback, showLoader, activityReference, backOnSuccess)
    }

    private fun buildBody(actionData: ApiCallActionData, withCommonParams: Boolean): RequestBody {
        val commonParams: Map<String, String> = if (withCommonParams) NetworkUtils.getCommonParams() else emptyMap()
        if (actionData.requestEncodingType == ENCODING_FORM) {
            val form = FormBody.Builder()
            actionData.postParams?.forEach { (key, value) -> form.add(key, value) }
            commonParams.forEach { (key, value) -> form.add(key, value) }
            return form.build()
        }
        val json = try {
            actionData.postBody?.takeIf { it.isNotBlank() }?.let { JSONObject(it) } ?: JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        commonParams.forEach { (key, value) -> if (!json.has(key)) json.put(key, value) }
        return json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    @Suppress("DEPRECATION")
    private fun dismiss(loader: ProgressDialog?) {
        if (loader?.isShowing == true) {
            try {
                loader.dismiss()
            } catch (e: IllegalArgumentException) {
                // The window went away with its activity.
            }
        }
    }

    private fun showToast(activityReference: WeakReference<Activity?>?, message: String?) {
        val activity = activityReference?.get()?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        if (!message.isNullOrEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
