package com.application.zomato.newRestaurant.models.models_v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A restaurant page row of a title, a subtitle and a button. [type] is the section item type the
 * row came from: the gold type's button opens the gold card with [redData], the table reservation
 * type's opens the booking, any other runs the button's click action.
 */
class TitleSubtitleButtonData(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("button") val actionButton: ButtonData? = null,
    @Expose @SerializedName("red_data") val redData: RedData? = null
) : UniversalRvData, Serializable
