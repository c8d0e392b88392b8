package com.library.zomato.ordering.utils

import com.library.zomato.ordering.searchv14.network.SearchApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call

/** Builds the call of an api a server response describes (its url, body or form params). */
object ApiCallBuilder {

    private const val JSON_MEDIA_TYPE = "application/json; charset=utf-8"

    /**
     * The call of [url] on [service]: a form post of [postParams] when [isFormEncoded], a GET with
     * [postParams] as its query when there is neither a body nor params to post and the encoding
     * type is "get", and otherwise a JSON post of [postBody] (an empty object when missing or
     * invalid) with [postParams] added. [customData] is added to the params or body the same way;
     * [headers] go with the request. Null without a url.
     */
    @JvmStatic
    fun buildCall(
        service: SearchApiService,
        url: String?,
        postBody: String?,
        postParams: Map<String, String>?,
        isFormEncoded: Boolean,
        customData: Map<String, String>?,
        headers: Map<String, String>?,
        requestEncodingType: String?
    ): Call<Any>? {
        if (url.isNullOrBlank()) return null
        val params = LinkedHashMap<String, String>()
        postParams?.let { params.putAll(it) }
        customData?.let { params.putAll(it) }
        val requestHeaders = headers.orEmpty()
        if (isFormEncoded) {
            return service.postForm(url, params, requestHeaders)
        }
        if (postBody.isNullOrBlank() && requestEncodingType.equals("get", ignoreCase = true)) {
            return service.get(url, params, requestHeaders)
        }
        val json = try {
            postBody?.takeIf { it.isNotBlank() }?.let { JSONObject(it) } ?: JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        params.forEach { (key, value) -> if (!json.has(key)) json.put(key, value) }
        return service.postJson(url, json.toString().toRequestBody(JSON_MEDIA_TYPE.toMediaTypeOrNull()), requestHeaders)
    }
}
