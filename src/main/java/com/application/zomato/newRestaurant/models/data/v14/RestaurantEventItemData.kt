package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * An event at the restaurant as the restaurant page shows it on a card: its title, date, an
 * optional subtitle and image, its tags, and what a tap on the card does.
 */
class RestaurantEventItemData(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("date") @Expose
    val date: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subtitle: TextData? = null,
    @SerializedName("image") @Expose
    val image: ImageData? = null,
    @SerializedName("tags") @Expose
    val tags: List<ReviewTagItemData>? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null
) : Serializable
