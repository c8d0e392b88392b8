package com.library.zomato.ordering.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * A stories response: the story collections, the counter to send for the next page of
 * collections, the strip shown above them and the colours of the progress bars.
 */
data class ZStoriesResponseData(
    @Expose
    @SerializedName("status")
    val status: String? = null,
    @Expose
    @SerializedName("message")
    val message: String? = null,
    @Expose
    @SerializedName("story_collections")
    val storyCollections: ArrayList<ZStoryCollectionData>? = null,
    @Expose
    @SerializedName("next_api_call_counter")
    val nextApiCallCounter: Int? = null,
    @Expose
    @SerializedName("top_container")
    val topContainer: ZStoriesTopContainer? = null,
    @Expose
    @SerializedName("progress_bg_color")
    val progressBgColor: ColorData? = null,
    @Expose
    @SerializedName("progress_color")
    val progressColor: ColorData? = null,
    @Expose
    @SerializedName("should_show_animation_settings")
    val shouldShowAnimationSettings: Boolean? = null,
    /** Whether more collections follow after these (paging forwards). */
    @Expose
    @SerializedName("has_more")
    val hasMore: Boolean? = null,
    /** Whether collections come before these (paging backwards). */
    @Expose
    @SerializedName("has_previous")
    val hasPrevious: Boolean? = null
) : Serializable
