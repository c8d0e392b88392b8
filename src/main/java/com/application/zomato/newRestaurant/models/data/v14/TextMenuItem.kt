/*
 * Gson model for a text menu section item, carrying its name, categories and id.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem

class TextMenuItem : RestaurantSectionItem {
    @Expose
    @SerializedName("name")
    var name: String? = null
    @Expose
    @SerializedName("text_menu_categories")
    var menuCategories: List<TextMenuCategories>? = null

    /**
     * Boxed Int, so a missing "text_menu_id" stays null rather than becoming 0.
     */
    @Expose
    @SerializedName("text_menu_id")
    var textMenuId: Int? = null
}
