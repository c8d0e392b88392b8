package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A section of the write-review page ([type]); the sections call answers with the page's sections in [items]. */
class ReviewSectionItem(
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("items") @Expose
    val items: List<ReviewSectionItem>? = null
) : Serializable
