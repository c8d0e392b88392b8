package com.calvizo.calvizoCommonsKit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Identifies a widget (or an item inside it) for tracking.
 */
data class WidgetMeta(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("name") val name: String? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("position") val position: Int? = null,
    @Expose @SerializedName("variation_id") val variationId: String? = null,
    @Expose @SerializedName("revision_id") val revisionId: String? = null,
    @Expose @SerializedName("impression_interval") val impressionInterval: Long? = null,
    @Expose @SerializedName("custom_data") val customData: HashMap<String, Any?>? = null,
    @Expose @SerializedName("screen_name") val screenName: String? = null,
    @Expose @SerializedName("ranking") val ranking: Int? = null,
    @Expose @SerializedName("max_position") val maxPosition: Int? = null
) : Serializable
