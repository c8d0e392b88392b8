package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Opens stories loaded with [postBody]. [version] and [displayCount] limit how many times a story
 * of one version opens by itself; [position] is the story to start at.
 */
data class OpenStoryClickActionData(
    @Expose @SerializedName("post_body") val postBody: String? = null,
    @Expose @SerializedName("version") val version: String? = null,
    @Expose @SerializedName("display_count") val displayCount: Int? = null,
    @Expose @SerializedName("position") val position: Int? = null,
    @Expose @SerializedName("orientation") val orientation: String? = null
) : ActionData, Serializable
