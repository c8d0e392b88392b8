package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Who cooks at a restaurant, as its menu page presents them: the menu keeps each cook by [id]
 * and shows [description] on the dishes that cook makes.
 */
class CookInfoData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("description") private val description: String? = null
) : Serializable {

    /** The line shown on the cook's dishes. */
    fun getDescription(): String? = description
}
