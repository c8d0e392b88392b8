package com.zomato.library.mediakit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The payload of the "rating popup" action: a popup asking the user to rate, with its image, title
 * and subtitle, the breakdown of the rating so far (one row per part) and its button.
 */
data class RatingPopupData(
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("rating_details") @Expose val ratingDetails: List<RatingDetailItemData>? = null,
    @SerializedName("button") @Expose val button: ButtonData? = null
) : ActionData, Serializable
