package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.Review
import java.io.Serializable

/** A page of a restaurant's reviews, as the filtered reviews endpoint answers. */
class ReviewResponse : Serializable {
    @SerializedName("reviews") @Expose
    var reviews: ArrayList<Review?> = ArrayList()
}
