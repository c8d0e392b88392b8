package com.application.zomato.newRestaurant.editorialReview.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One page of a location's videos, with the list's header and how many videos there are in all. */
class LocationVideosResponse(
    @SerializedName("header_text")
    @Expose
    val headerText: String? = null,
    @SerializedName("header_image_url")
    @Expose
    val headerImageUrl: String? = null,
    @SerializedName("total_count")
    @Expose
    val totalCount: Int? = null,
    @SerializedName("videos")
    @Expose
    val videos: List<LocationVideoSnippetData>? = null
) : Serializable
