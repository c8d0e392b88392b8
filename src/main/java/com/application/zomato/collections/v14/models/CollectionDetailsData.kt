/*
 * Gson model of the collection details response. The title and sub heading stay private behind
 * getters, while results and hasMore are read directly. Every field defaults to null when its key
 * is missing.
 */
package com.application.zomato.collections.v14.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/** A collection: its name ([getTitle]), the line under it ([getSubHeading]) and its restaurants. */
class CollectionDetailsData(
    @Expose @SerializedName("title") private val titleText: String? = null,
    @Expose @SerializedName("sub_heading") private val subHeadingText: String? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("has_more") val hasMore: Boolean? = null
) : Serializable {
    fun getTitle(): String? = titleText
    fun getSubHeading(): String? = subHeadingText
}
