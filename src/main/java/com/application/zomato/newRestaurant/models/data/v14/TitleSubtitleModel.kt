/*
 * Gson model for a restaurant section item made of a rich-text title and subtitle.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem
import com.zomato.ui.atomiclib.data.text.TextData

class TitleSubtitleModel : RestaurantSectionItem {
    @Expose
    @SerializedName("title")
    var title: TextData? = null

    /**
     * Either field stays null when its key is absent from the JSON.
     */
    @Expose
    @SerializedName("subtitle")
    var subtitle: TextData? = null
}
