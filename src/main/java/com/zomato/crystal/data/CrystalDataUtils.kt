package com.zomato.crystal.data

import com.google.gson.Gson
import com.zomato.chatsdk.chatcorekit.network.response.FeedbackRating
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.commons.network.GsonFactory
import com.zomato.commons.network.retrofit.RetrofitHelper

/**
 * The Gson instances and small conversions shared by the tracking pages and their callers: JSON for request
 * payloads, reading a request body back into an object, and the API base url.
 */
object CrystalDataUtils {

    private const val TAG = RetrofitHelper.DEFAULT_TAG

    /** The Gson that reads responses with the app's type adapters registered. */
    @JvmStatic
    val adapterGson: Gson
        get() = GsonFactory.getGson(TAG)

    @JvmStatic
    fun getSerializer(): Gson = GsonFactory.getSerializer(TAG)

    /** [payload] as JSON for an event or request body; "" when it cannot be written. */
    @JvmStatic
    fun getNetworkPayloadString(payload: Any?): String = try {
        GsonFactory.toJson(payload, TAG)
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun getBaseUrl(): String = RetrofitHelper.baseUrl

    /** [json] read as an instance of [clazz]; null when it is missing or cannot be read. */
    @JvmStatic
    fun getDataFromRequestObject(clazz: Class<*>, json: String?): Any? {
        if (json.isNullOrEmpty()) return null
        return try {
            adapterGson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    /** The view data of the chosen feedback [rating] (see [FeedbackDataMapper.toViewData]). */
    @JvmStatic
    fun getFeedbackRatingViewData(rating: FeedbackRating?): FeedbackRatingViewData? =
        FeedbackDataMapper.toViewData(rating)
}
