package com.zomato.ui.lib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** A star rating input: [maxRating] stars, the current [rating] and the colour of filled stars. */
data class StarRatingData(
    @Expose
    @SerializedName("max_rating")
    val maxRating: Int? = null,
    @Expose
    @SerializedName("rating")
    var rating: Int? = null,
    @Expose
    @SerializedName("selected_color")
    val selectedColor: ColorData? = null,
) : Serializable
