package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The rating the user gave this dish on an earlier order; [ratingType] "solo_star" draws it as
 * one star, anything else as a bar.
 */
data class PreviousRatingData(
    @Expose @SerializedName("rating") val rating: Double? = null,
    @Expose @SerializedName("rating_type") val ratingType: String? = null,
    @Expose @SerializedName("rating_text") val ratingText: TextData? = null,
    @Expose @SerializedName("rating_fill_color") val ratingFillColor: ColorData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable
