/*
 * Registers the device's push token with the server through a blocking, form-encoded Retrofit
 * POST. The call is skipped when the locally saved value already matches. That value is the token
 * joined with the app version, so a new token or a new app version triggers registration again.
 * Analytics events mark the start, success and failure of each attempt.
 */
package com.zomato.notifications

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.notifications.notification.data.AddDeviceResponse
import java.io.IOException
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

object DeviceRegistration {

    /**
     * Holds the most recent add-device call; it is replaced each time registration reaches the
     * network and stays null until then.
     */
    var addDeviceCall: Call<AddDeviceResponse>? = null

    @Throws(IOException::class)
    fun registerDevice(token: String): Boolean {
        JumboTracker.track(getAddDeviceCallStarted())
        val localToken: String = getLocalToken()
        val version = SharedPrefsHelper.getVersion()
        // Already registered with this token for the current app version
        if (localToken == token + version) {
            return true
        }
        val addDeviceApi = RetrofitHelper.createService(AddDeviceApi::class.java, "Zomato")
        addDeviceCall = addDeviceApi.addUserDevice(ZomatoCrystalUtils.getNetworkId(),
                SharedPrefsHelper.getString("app_id", ""),
                token,
                1,
                SharedPrefsHelper.getInt("city_id", 0),
                SharedPrefsHelper.getString("lat1", "0"),
                SharedPrefsHelper.getString("lon1", "0"),
                NetworkUtils.getHeaders())
        // execute() runs synchronously on the calling thread; a network IOException propagates to
        // the caller, as the @Throws declares.
        val response: Response<AddDeviceResponse>? = addDeviceCall?.execute()
        // This flag only means a response came back; an HTTP error response is tracked in the else
        // branch, so the check below fires only when there was no response.
        var isCallSuccess = false
        if (response != null) {
            isCallSuccess = true
            if (response.isSuccessful) {
                JumboTracker.track(getAddDeviceCallSuccess())
                // A missing body or a null success flag counts as success. An explicit false
                // returns false without any failure event.
                if (response.body()?.success != false) {
                    // Example: token "abc" with version 42 stores "abc42", which the check at the
                    // top compares on the next call.
                    SharedPrefsHelper.setString("fcm_token_local", token + version)
                    return true
                }
            } else {
                JumboTracker.track(getAddDeviceCallFailure())
            }
        }
        if (!isCallSuccess) {
            JumboTracker.track(getAddDeviceCallFailure())
        }
        return false
    }

    /**
     * push_enabled is always sent as 1 by registerDevice, and the headers map is sent as query
     * parameters.
     */
    interface AddDeviceApi {
        @POST("add_user_device.json")
        @FormUrlEncoded
        fun addUserDevice(@Field("client_id") clientId: String,
                          @Field("uuid") uuid: String,
                          @Field("device_token") gcmId: String,
                          @Field("push_enabled") push_enabled: Int,
                          @Field("city_id") cityId: Int,
                          @Field("lat") lat: String,
                          @Field("lon") lon: String,
                          @QueryMap headers: Map<String, String>): Call<AddDeviceResponse>
    }

    /**
     * Shared builder for the three tracking events below, which differ only in their event name.
     */
    private fun getEventBase(eventName: String): AnalyticsEvent.Builder {
        val builder = AnalyticsEvent.Builder()
        builder.eventName = eventName
        return builder
    }

    private fun getAddDeviceCallStarted(): AnalyticsEvent {
        return getEventBase("AddDeviceCallStarted").build()
    }

    private fun getAddDeviceCallSuccess(): AnalyticsEvent {
        return getEventBase("AddDeviceCallSuccess").build()
    }

    private fun getAddDeviceCallFailure(): AnalyticsEvent {
        return getEventBase("AddDeviceCallFailure").build()
    }

    private fun getLocalToken(): String {
        return SharedPrefsHelper.getString("fcm_token_local", "") ?: ""
    }
}
