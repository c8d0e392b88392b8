package com.calvizo.calvizoCommonsKit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Tracking identity of a page as the server sends it.
 */
data class PageMeta(
    @Expose @SerializedName("name") val name: String? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("page_id") val pageId: String? = null,
    @Expose @SerializedName("revision_id") val revisionId: String? = null,
    @Expose @SerializedName("variation_id") val variationId: String? = null,
    @Expose @SerializedName("layout_id") val layoutId: String? = null,
    @Expose @SerializedName("custom_data") val customData: HashMap<String, Any?>? = null
) : Serializable
