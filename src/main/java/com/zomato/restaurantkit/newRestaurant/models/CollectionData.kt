package com.zomato.restaurantkit.newRestaurant.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A collection the restaurant belongs to, as shown on the restaurant page. A tap opens the
 * collection's page by [id]; [title] is also the tracked name (spaces turned into hyphens).
 */
data class CollectionData(
    @Expose
    @SerializedName("collection_id")
    val id: Int = 0,
    @Expose
    @SerializedName("title")
    val title: String = ""
) : Serializable
