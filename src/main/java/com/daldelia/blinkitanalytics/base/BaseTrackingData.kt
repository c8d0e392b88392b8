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
    @Expose @SerializedName("widget_meta") val widgetMeta: HashMap<String, Any?>? = null,
    @Expose @SerializedName("entry_source_meta") val entrySourceMeta: Map<String, Any?>? = null,
    @Expose @SerializedName("custom_data") val customData: Map<String, Any?>? = null
) : Serializable {

    /**
     * The same payloads under the names the alternatives widget builds them by: the widget's
     * impression attributes ([eventParams]), the impression event ([impressionMeta]), the click
     * event ([clickMeta]), the widget's click attributes ([commonPayload]) and the extra params of
     * each interaction ([actions]).
     */
    constructor(
        impressionMap: Map<String, Any?>? = null,
        impressionEventMap: Map<String, Any?>? = null,
        clickEventMap: Map<String, Any?>?,
        clickMap: Map<String, Any?>? = null,
        interactionEventMap: Map<String, Any?>? = null
    ) : this(
        eventParams = impressionMap,
        impressionMeta = impressionEventMap,
        clickMeta = clickEventMap,
        commonPayload = clickMap,
        actions = interactionEventMap
    )

    /** Same map as [clickMeta]. */
    val clickMap: Map<String, Any?>? get() = clickMeta

    /** Same map as [commonPayload]. */
    val commonAttributes: Map<String, Any?>? get() = commonPayload

    /** Same map as [entrySourceMeta]. */
    val entrySourceMap: Map<String, Any?>? get() = entrySourceMeta

    /**
     * [actions] keyed by interaction name, each holding the extra params sent with that
     * interaction; entries whose value is not a map are left out.
     */
    val interactionsMap: Map<String, Map<String, Any?>>?
        get() = actions?.entries?.mapNotNull { (name, params) ->
            @Suppress("UNCHECKED_CAST")
            (params as? Map<String, Any?>)?.let { name to it }
        }?.toMap()
}
