package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Part of the menu config sent by the server: the category whose dishes get the dish-like subtitle. */
class DishLinkConfigData : Serializable {
    @Expose
    @SerializedName("category_id")
    private var categoryId: String? = null

    fun getCategoryId(): String? = categoryId
}
