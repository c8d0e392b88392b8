package com.application.zomato.newRestaurant.editorialReview.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import java.io.Serializable

/** A video of a location's video list, with the restaurant it was shot at and its editorial review. */
class LocationVideoSnippetData(
    @SerializedName("video_url") @Expose
    val videoUrl: String? = null,
    @SerializedName("restaurant") @Expose
    val restaurant: RestaurantCompact? = null,
    /**
     * The editorial review of the restaurant, opened from the video; without one from the server,
     * the review page loads it by the restaurant's id.
     */
    @SerializedName("editorial_review") @Expose
    val editorialReview: EditorialReview = EditorialReview(),
) : UniversalRvData, Serializable
