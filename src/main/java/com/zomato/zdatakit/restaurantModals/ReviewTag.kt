package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A tag written into a review's text (a dish, a friend), by its id and text. */
open class ReviewTag : Serializable {
    @SerializedName("tag_id")
    var tagId: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("post_key")
    var postKey: String? = null
}
