package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the restaurant page knows about the restaurant it shows, handed to the page's interactions
 * (null while the page has not loaded it): its [name] and what sharing it sends ([share]).
 */
class RestaurantMetaData(
    @Expose
    @SerializedName("name")
    val name: String? = null,
    @Expose
    @SerializedName("share")
    val share: ShareData? = null
) : Serializable
