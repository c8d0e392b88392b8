package com.library.zomato.ordering.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One story collection of a stories response: its pages, the page to open at, and whether the
 * pages move on by themselves.
 */
data class ZStoryCollectionData(
    @Expose
    @SerializedName("id")
    val id: String? = null,
    @Expose
    @SerializedName("stories")
    val stories: List<ZStoryItemData>? = null,
    @Expose
    @SerializedName("disable_auto_dismiss")
    val disableAutoDismiss: Boolean? = null,
    @Expose
    @SerializedName("active_index")
    val activeIndex: Int? = null,
    @Expose
    @SerializedName("top_container")
    val topContainer: ZStoriesTopContainer? = null
) : Serializable
