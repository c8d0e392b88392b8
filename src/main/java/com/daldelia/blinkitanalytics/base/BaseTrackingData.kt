package com.daldelia.blinkitanalytics.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The analytics payloads of one widget or child item: the params sent with every event, the
 * impression and click event maps, entry-source params and, per interaction name, extra actions.
 */
data class BaseTrackingData(
    @Expose @SerializedName("event_params") val eventParams: Map<String, Any?>? = null,
    @Expose @SerializedName("impression_meta") val impressionMeta: Map<String, Any?>? = null,
    @Expose @SerializedName("click_meta") val clickMeta: Map<String, Any?>? = null,
    @Expose @SerializedName("common_payload") val commonPayload: Map<String, Any?>? = null,
    @Expose @SerializedName("actions") val actions: Map<String, Any?>? = null,
    @Expose @SerializedName("widget_meta") val widgetMeta: Map<String, Any?>? = null,
    @Expose @SerializedName("entry_source_meta") val entrySourceMeta: Map<String, Any?>? = null,
    @Expose @SerializedName("custom_data") val customData: Map<String, Any?>? = null
) : Serializable
