/*
 * Holds a review as Gson reads it from JSON. Each field is bound to the key in its SerializedName,
 * and fields missing from the JSON keep their defaults (null, 0 or 0.0). Being Serializable, it
 * can be put into an Intent or Bundle.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A user's review of a restaurant: rating, text with its tags, photos and author. */
open class Review : Serializable {
    @SerializedName("review_id")
    var reviewId: Int = 0

    @SerializedName("review_uuid")
    var reviewUUId: String? = null

    @SerializedName("review_text")
    var reviewText: String? = null

    /**
     * This map and reviewTags come from separate keys and have untyped values, so readers must
     * cast what they take out.
     */
    @SerializedName("review_tag_map")
    var reviewTagMap: Map<String, Any?>? = null

    @SerializedName("review_tags")
    var reviewTags: Map<String, Any?>? = null

    @SerializedName("rating")
    var rating: Double = 0.0

    @SerializedName("rating_id")
    var ratingId: String? = null

    @SerializedName("experience")
    var experience: String? = null

    @SerializedName("review_time_friendly")
    var reviewTimeFriendly: String? = null

    @SerializedName("timestamp")
    var timestamp: Long = 0

    @SerializedName("photos")
    var photos: List<ZPhotoDetails>? = null

    @SerializedName("restaurant")
    var restaurant: RestaurantCompact? = null

    /**
     * Typed as Any?, so Gson fills it with whatever structure the JSON holds, such as maps, lists,
     * strings or numbers.
     */
    @SerializedName("user")
    var user: Any? = null
}
