/*
 * Section data holding an optional rich-text title, with its items typed as TSIAListItemData
 * through the generic parent.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionMultipleItemData
import com.zomato.ui.atomiclib.data.text.TextData

class TitleSubtitleImageAlertData(
    @Expose
    @SerializedName("title")
    val title: TextData?
) : RestaurantSectionMultipleItemData<TSIAListItemData>()
