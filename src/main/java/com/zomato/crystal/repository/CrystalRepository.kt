package com.zomato.crystal.repository

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalActionApiData
import com.zomato.crystal.data.CrystalActionResponse
import com.zomato.crystal.data.CrystalCache
import com.zomato.crystal.data.CrystalDerivedPageActionData
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.GsonProvider
import com.zomato.crystal.data.InstructionData
import com.zomato.crystal.data.MqttCrystalTrackingMessagePayload
import com.zomato.crystal.data.RefreshCrystalPageData
import com.zomato.crystal.data.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionApiCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The data of the order tracking page: loads the page of an order, posts the page's actions, and
 * hands MQTT tracking messages on. Results arrive through LiveData that the page's view model
 * maps:
 * - the page response ([crystalResponseLiveData], also the page state);
 * - the state of the last posted action ([getActionLiveData], also [getCrystalLiveData]);
 * - the follow-up action of an action's API call ([getConfigLiveData]) and the items it sent back
 *   ([getErrorLiveData]);
 * - the page reloaded for its offers ([getSecondaryLiveData]) and whether a reload runs
 *   ([getRefreshLiveData]);
 * - the MQTT messages ([getMqttLiveData]).
 */
class CrystalRepository(
    private val service: CrystalPageService = RetrofitHelper.createService(CrystalPageService::class.java)
) {

    @get:JvmName("crystalResponse")
    val crystalResponseLiveData = MutableLiveData<Resource<CrystalResponseV2>>()

    private val actionLiveData = MutableLiveData<Resource<CrystalActionResponse>>()
    private val followUpActionLiveData = MutableLiveData<ActionItemData?>()
    private val actionResponseLiveData = MutableLiveData<CrystalActionResponse?>()
    private val offersResponseLiveData = MutableLiveData<Resource<CrystalResponseV2>>()
    private val refreshLiveData = MutableLiveData<Boolean>()
    private val mqttLiveData = MutableLiveData<MqttCrystalTrackingMessagePayload>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Responses kept per order for the app session. */
    private val responseCache = HashMap<String, CrystalResponseV2>()
    private var cachedResponse: CrystalResponseV2? = null
    private var cachedPayload: String? = null
    private var derivedPageData: CrystalDerivedPageActionData? = null

    /** The fields of the last page request, so the page can be reloaded as it was asked for. */
    private var lastFetchFields: Map<String, String>? = null
    private var fetchCall: Call<CrystalResponseV2>? = null

    fun getCrystalResponseLiveData(): LiveData<Resource<CrystalResponseV2>> = crystalResponseLiveData

    fun getPageStateLiveData(): LiveData<Resource<CrystalResponseV2>> = crystalResponseLiveData

    fun getActionLiveData(): LiveData<Resource<CrystalActionResponse>> = actionLiveData

    fun getCrystalLiveData(): LiveData<Resource<CrystalActionResponse>> = actionLiveData

    fun getConfigLiveData(): LiveData<ActionItemData?> = followUpActionLiveData

    fun getErrorLiveData(): LiveData<CrystalActionResponse?> = actionResponseLiveData

    fun getSecondaryLiveData(): LiveData<Resource<CrystalResponseV2>> = offersResponseLiveData

    fun getRefreshLiveData(): LiveData<Boolean> = refreshLiveData

    fun getMqttLiveData(): LiveData<MqttCrystalTrackingMessagePayload> = mqttLiveData

    // ---------------------------------------------------------------- page

    /** Loads the page of [tabId], telling the server the [status] the page shows now. */
    fun fetchCrystal(tabId: String, status: String) {
        fetchPage(
            hashMapOf(TAB_ID to tabId, "order_status" to status),
            crystalResponseLiveData
        )
    }

    /**
     * Loads the page of [tabId]. [isPipEnabled] says whether the picture-in-picture tracker can be
     * shown, [interactionSource] where the page was opened from; [extraParams] and [orderId] go out
     * with this request only.
     */
    fun fetchCrystalData(
        tabId: String,
        isPipEnabled: Boolean,
        interactionSource: String?,
        data: RefreshCrystalPageData?,
        extraParams: Map<String, String>?,
        orderId: String?
    ) {
        val fields = HashMap<String, String>()
        extraParams?.let { fields.putAll(it) }
        fields[TAB_ID] = tabId
        fields["is_pip_enabled"] = isPipEnabled.toString()
        interactionSource?.let { fields["source"] = it }
        orderId?.let { fields["order_id"] = it }
        cachedPayload?.let { fields["postback_params"] = it }
        if (data?.shouldShowLoader == false) {
            fields["is_silent_refresh"] = "true"
        }
        fetchPage(fields, crystalResponseLiveData)
    }

    /** Loads the page again with the fields of the last request. */
    fun reloadData() {
        val fields = lastFetchFields ?: return
        fetchPage(fields, crystalResponseLiveData)
    }

    /** Drops the loaded page and the cached data, and cancels a load that is still running. */
    fun resetData() {
        fetchCall?.cancel()
        fetchCall = null
        cachedResponse = null
        cachedPayload = null
        derivedPageData = null
        crystalResponseLiveData.value = Resource.loading()
    }

    /** Loads the page again for its offers; the result comes through [getSecondaryLiveData]. */
    fun refreshOffers() {
        val fields = HashMap(lastFetchFields ?: return)
        fields["refresh_offers"] = "true"
        fetchPage(fields, offersResponseLiveData)
    }

    fun setCachedResponse(response: CrystalResponseV2?) {
        cachedResponse = response
    }

    fun setCachedPayload(payload: String?) {
        cachedPayload = payload
    }

    /** Keeps [response] as the last page of [tabId], for this session and for a reopened page. */
    fun updateCacheData(tabId: String, response: CrystalResponseV2) {
        synchronized(responseCache) {
            responseCache[tabId] = response
        }
        cachedResponse = response
        CrystalCache.cachedResponse = response
    }

    /** Keeps the derived page that is open over the page (null when none is). */
    fun updateDerivedPageData(data: CrystalDerivedPageActionData?) {
        derivedPageData = data
    }

    private fun fetchPage(fields: Map<String, String>, target: MutableLiveData<Resource<CrystalResponseV2>>) {
        if (target === crystalResponseLiveData) {
            lastFetchFields = fields
            fetchCall?.cancel()
        }
        refreshLiveData.postValue(true)
        // The page shown so far stays with the loading state, so the screen keeps it meanwhile.
        target.postValue(Resource.loading(cachedResponse))
        val call = service.fetchCrystal(fields, NetworkUtils.getCommonParams())
        if (target === crystalResponseLiveData) fetchCall = call
        call.enqueue(object : Callback<CrystalResponseV2> {
            override fun onResponse(call: Call<CrystalResponseV2>, response: Response<CrystalResponseV2>) {
                refreshLiveData.postValue(false)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    target.postValue(Resource.success(body))
                } else {
                    target.postValue(Resource.error(response.message(), cachedResponse))
                }
            }

            override fun onFailure(call: Call<CrystalResponseV2>, t: Throwable) {
                if (!call.isCanceled || fetchCall == null) {
                    refreshLiveData.postValue(false)
                }
                if (!call.isCanceled) {
                    target.postValue(Resource.error(t.message, cachedResponse))
                }
            }
        })
    }

    // ---------------------------------------------------------------- actions

    /** Tells the server that the page's [actionType] happened for [tabId] (a widget shown...). */
    fun trackAction(tabId: String, actionType: String) {
        postAction(hashMapOf(TAB_ID to tabId, ACTION_TYPE to actionType))
    }

    /** Marks the order [tabId] delivered. */
    fun markOrderDelivered(tabId: String) {
        postAction(hashMapOf(TAB_ID to tabId, ACTION_TYPE to "mark_order_delivered"))
    }

    /** Donates or claims ([actionType]) the order's one-time offer. */
    fun performOtofAction(tabId: String, actionType: String) {
        postAction(hashMapOf(TAB_ID to tabId, ACTION_TYPE to actionType))
    }

    /** Sends the delivery instruction the user picked for [tabId]. */
    fun updateDeliveryInstruction(tabId: String, instructionData: InstructionData) {
        postAction(
            hashMapOf(
                TAB_ID to tabId,
                ACTION_TYPE to "update_delivery_instruction",
                "instruction" to (instructionData.instruction ?: "")
            )
        )
    }

    /** Sends the cooking instructions of [tabId]; entries that are no instruction are skipped. */
    fun updateCookingInstructions(tabId: String, items: List<*>?) {
        val instructions = items.orEmpty().mapNotNull { (it as? InstructionData)?.instruction }
        postAction(
            hashMapOf(
                TAB_ID to tabId,
                ACTION_TYPE to "update_cooking_instructions",
                "instructions" to GsonProvider.getGson().toJson(instructions)
            )
        )
    }

    /**
     * Makes the API call of a page action. The items sent back reach the page through
     * [getErrorLiveData], and [callback] hears the outcome.
     */
    fun performActionApi(data: CrystalActionApiData, callback: ActionApiCallback?) {
        val call = buildCall(data)
        if (call == null) {
            callback?.onFailure(IllegalArgumentException("No url in the action"))
            return
        }
        call.enqueue(object : Callback<CrystalActionResponse> {
            override fun onResponse(call: Call<CrystalActionResponse>, response: Response<CrystalActionResponse>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    actionResponseLiveData.postValue(body)
                    data.successAction?.let { followUpActionLiveData.postValue(it) }
                    callback?.onSuccess(body)
                } else {
                    data.failureAction?.let { followUpActionLiveData.postValue(it) }
                    callback?.onFailure(IllegalStateException(response.message()))
                }
            }

            override fun onFailure(call: Call<CrystalActionResponse>, t: Throwable) {
                data.failureAction?.let { followUpActionLiveData.postValue(it) }
                callback?.onFailure(t)
            }
        })
    }

    /**
     * Makes the API call of an action; its success or failure action then runs on the page
     * (through [getConfigLiveData]). A null action, or one with no url, does nothing.
     */
    fun executeApiCall(data: ApiCallActionData?) {
        val call = data?.let { buildCall(it) } ?: return
        call.enqueue(object : Callback<CrystalActionResponse> {
            override fun onResponse(call: Call<CrystalActionResponse>, response: Response<CrystalActionResponse>) {
                val body = response.body()
                if (response.isSuccessful) {
                    body?.let { actionResponseLiveData.postValue(it) }
                    data.successAction?.let { followUpActionLiveData.postValue(it) }
                } else {
                    data.failureAction?.let { followUpActionLiveData.postValue(it) }
                }
            }

            override fun onFailure(call: Call<CrystalActionResponse>, t: Throwable) {
                data.failureAction?.let { followUpActionLiveData.postValue(it) }
            }
        })
    }

    private fun buildCall(data: ApiCallActionData): Call<CrystalActionResponse>? {
        val url = data.url?.takeIf { it.isNotBlank() } ?: return null
        val query = NetworkUtils.getCommonParams()
        val body = data.postBody
        return if (body != null && data.postParams.isNullOrEmpty()) {
            service.postBody(url, body.toRequestBody(JSON_MEDIA_TYPE.toMediaTypeOrNull()), query)
        } else {
            service.postForm(url, data.postParams ?: HashMap(), query)
        }
    }

    private fun postAction(fields: Map<String, String>) {
        actionLiveData.postValue(Resource.loading())
        service.postAction(fields, NetworkUtils.getCommonParams()).enqueue(object : Callback<CrystalActionResponse> {
            override fun onResponse(call: Call<CrystalActionResponse>, response: Response<CrystalActionResponse>) {
                val body = response.body()
                if (response.isSuccessful) {
                    actionLiveData.postValue(Resource.success(body))
                    body?.let { actionResponseLiveData.postValue(it) }
                } else {
                    actionLiveData.postValue(Resource.error(response.message()))
                }
            }

            override fun onFailure(call: Call<CrystalActionResponse>, t: Throwable) {
                actionLiveData.postValue(Resource.error(t.message))
            }
        })
    }

    // ---------------------------------------------------------------- MQTT

    /** Hands an MQTT tracking [message] of [tabId] to the page. May be called off the main thread. */
    fun handleMqttMessage(message: String, topic: String?, tabId: String?) {
        val payload = MqttCrystalTrackingMessagePayload(message, topic, tabId)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mqttLiveData.value = payload
        } else {
            mainHandler.post { mqttLiveData.value = payload }
        }
    }

    // ---------------------------------------------------------------- tracking params

    /** The tracking params kept while the page's activity is ready (JSON of a map, or null). */
    fun getActivityTrackingParams(): String? = SharedPrefsHelper.getString(ACTIVITY_TRACKING_PARAMS, null)

    /** The tracking params kept while no activity is ready (JSON of a map, or null). */
    fun getFallbackTrackingParams(): String? = SharedPrefsHelper.getString(FALLBACK_TRACKING_PARAMS, null)

    fun saveActivityTrackingParams(params: String?) {
        SharedPrefsHelper.putString(ACTIVITY_TRACKING_PARAMS, params)
    }

    fun saveFallbackTrackingParams(params: String?) {
        SharedPrefsHelper.putString(FALLBACK_TRACKING_PARAMS, params)
    }

    companion object {
        private const val TAB_ID = "tab_id"
        private const val ACTION_TYPE = "action_type"
        private const val JSON_MEDIA_TYPE = "application/json"
        private const val ACTIVITY_TRACKING_PARAMS = "crystal_activity_tracking_params"
        private const val FALLBACK_TRACKING_PARAMS = "crystal_fallback_tracking_params"
    }
}
