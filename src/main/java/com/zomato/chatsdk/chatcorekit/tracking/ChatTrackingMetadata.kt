package com.zomato.chatsdk.chatcorekit.tracking

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Extra facts sent with a chat tracking event. Only the fields that are set are sent, as one
 * JSON object together with any further values given to the build methods.
 */
data class ChatTrackingMetadata(
    @SerializedName("mqtt_client_id") val mqttClientId: String? = null,
    @SerializedName("topic") val topic: String? = null,
    @SerializedName("error_code") val errorCode: String? = null,
    @SerializedName("message_id") val messageId: String? = null,
    @SerializedName("internal_message_id") val internalMessageId: String? = null,
    @SerializedName("is_network_connected") val isNetworkConnected: String? = null,
    @SerializedName("info") val info: String? = null,
    @SerializedName("latency") val latency: String? = null,
    @SerializedName("akamai_request_id") val akamaiRequestId: String? = null,
    @SerializedName("store_id") val mStoreId: String? = null,
    @SerializedName("product_request_id") val productRequestId: String? = null,
    @SerializedName("business_type") val businessType: String? = null,
    @SerializedName("inception_id") val inceptionId: String? = null
) {
    /** The set fields plus [extra] as a JSON object; [extra] wins on a clash of names. */
    fun toJson(extra: Map<String, Any?>?): String {
        val tree = gson.toJsonTree(this).asJsonObject
        extra?.forEach { (key, value) -> tree.add(key, gson.toJsonTree(value)) }
        return tree.toString()
    }

    fun toJsonString(extra: Map<String, Any?>?): String = toJson(extra)

    fun build(extra: Map<String, Any?>?): String = toJson(extra)

    fun buildMetadata(extra: Map<String, Any?>?): String = toJson(extra)

    private companion object {
        val gson = Gson()
    }
}
