package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A tag the user can pick for a review (a dish, a quality, ...); the picked ones are kept per section type. */
class ReviewTagItemData(
    @SerializedName("id") @Expose
    val id: String? = null,
    @SerializedName("text") @Expose
    val text: String? = null
) : Serializable
