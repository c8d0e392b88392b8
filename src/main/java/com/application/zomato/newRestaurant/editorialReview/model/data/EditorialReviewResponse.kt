package com.application.zomato.newRestaurant.editorialReview.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import java.io.Serializable

/** One page of an editorial review, the restaurant it is of, and whether more pages follow. */
class EditorialReviewResponse(
    @SerializedName("editorial_review")
    @Expose
    val editorialReview: EditorialReview? = null,
    @SerializedName("restaurant")
    @Expose
    val restaurant: RestaurantCompact? = null,
    @SerializedName("has_more")
    @Expose
    val hasMore: Boolean? = null
) : Serializable
