package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The header of a section of the restaurant page: its title. */
class RestaurantSectionHeaderData(
    @SerializedName("title") @Expose
    val title: TextData? = null
) : Serializable
