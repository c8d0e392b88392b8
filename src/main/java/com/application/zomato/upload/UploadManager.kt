package com.application.zomato.upload

import com.google.gson.JsonObject
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.zdatakit.upload.UploadListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.lang.ref.WeakReference

/**
 * Keeps the screens that want to hear about uploads (photos, reviews) starting and finishing.
 * Listeners are held weakly, so a screen that is gone is dropped without being removed.
 */
object UploadManager {

    private val listeners = ArrayList<WeakReference<UploadListener>>()

    /** A listener already registered is not added twice. */
    @JvmStatic
    fun addListener(listener: UploadListener) {
        synchronized(listeners) {
            listeners.removeAll { it.get() == null }
            if (listeners.none { it.get() === listener }) {
                listeners.add(WeakReference(listener))
            }
        }
    }

    @JvmStatic
    fun removeListener(listener: UploadListener) {
        synchronized(listeners) {
            listeners.removeAll { it.get() == null || it.get() === listener }
        }
    }

    /** The live listeners, copied so that one may remove itself while being called. */
    private fun liveListeners(): List<UploadListener> =
        synchronized(listeners) { listeners.mapNotNull { it.get() } }

    /** Tells every live listener that an upload of [requestType] has started. */
    @JvmStatic
    fun notifyStarted(requestType: Int, uploadId: Int, data: Any?) {
        liveListeners().forEach { it.uploadStarted(requestType, uploadId, data) }
    }

    /** Tells every live listener that an upload of [type] has finished. */
    @JvmStatic
    fun notifyFinished(
        type: Int,
        successCount: Int,
        uploadAttempts: Int,
        data: Any?,
        fetchType: Int,
        wentThroughUploader: Boolean,
        errorMessage: String?
    ) {
        liveListeners().forEach {
            it.uploadFinished(type, successCount, uploadAttempts, data, fetchType, wentThroughUploader, errorMessage)
        }
    }

    /** The request type under which [updateUser] is reported to the listeners. */
    const val REQUEST_TYPE_UPDATE_USER = 1100

    /**
     * Follows ([follow] 1) or unfollows ([follow] 0) the user [userId]. The listeners hear the
     * request start (upload id = the user id, data = [follow]) and finish (one success when the
     * answer came with a body).
     */
    @JvmStatic
    fun updateUser(userId: Int, follow: Int) {
        notifyStarted(REQUEST_TYPE_UPDATE_USER, userId, follow)
        RetrofitHelper.createService(UserActionService::class.java)
            .followUser(userId, follow, NetworkUtils.getDefaultParams())
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val success = response.isSuccessful && response.body() != null
                    notifyFinished(
                        REQUEST_TYPE_UPDATE_USER, if (success) 1 else 0, 1, follow, 0, false,
                        if (success) null else response.message()
                    )
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    notifyFinished(REQUEST_TYPE_UPDATE_USER, 0, 1, follow, 0, false, t.message)
                }
            })
    }

    /** The follow state of another user. */
    interface UserActionService {
        @FormUrlEncoded
        @POST("userfollow.json")
        fun followUser(
            @Field("user_id") userId: Int,
            @Field("action") follow: Int,
            @FieldMap params: Map<String, String>
        ): Call<JsonObject>
    }
}
