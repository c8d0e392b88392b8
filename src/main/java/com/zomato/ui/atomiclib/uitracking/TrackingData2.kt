package com.zomato.ui.atomiclib.uitracking

import com.google.gson.Gson

/**
 * Tracking data with the connection and message details sent along with chat and feedback
 * events; [buildMetadata] writes them, with any extra values, as the JSON metadata of an event.
 */
open class TrackingData2(
    val mqttClientId: String? = null,
    val topic: String? = null,
    val mStoreId: String? = null,
    val productRequestId: String? = null,
    val businessType: String? = null,
    val inceptionId: String? = null,
    val info: String? = null,
    val messageId: String? = null,
    val internalMessageId: String? = null,
    val isNetworkConnected: Boolean? = null,
    val errorCode: String? = null,
    val latency: Long? = null,
    val akamaiRequestId: String? = null
) : BaseTrackingData() {

    /** The set fields of this data, merged with [extra], as a JSON object. */
    fun buildMetadata(extra: Map<String, Any?>?): String {
        val map = LinkedHashMap<String, Any?>()
        mqttClientId?.let { map["mqtt_client_id"] = it }
        topic?.let { map["topic"] = it }
        mStoreId?.let { map["store_id"] = it }
        productRequestId?.let { map["product_request_id"] = it }
        businessType?.let { map["business_type"] = it }
        inceptionId?.let { map["inception_id"] = it }
        info?.let { map["info"] = it }
        messageId?.let { map["message_id"] = it }
        internalMessageId?.let { map["internal_message_id"] = it }
        isNetworkConnected?.let { map["is_network_connected"] = it }
        errorCode?.let { map["error_code"] = it }
        latency?.let { map["latency"] = it }
        akamaiRequestId?.let { map["akamai_request_id"] = it }
        extra?.let { map.putAll(it) }
        return Gson().toJson(map)
    }
}
