/*
 * Describes one greeting card offered with a gift card, with its identifier, title, description
 * and image, read from JSON.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.ImageData
import java.io.Serializable

/**
 * All four fields are nullable but have no defaults, so Kotlin callers must pass each one.
 */
data class GiftGreetingCardData(
    @SerializedName("identifier")
    @Expose
    val identifier: String?,

    @SerializedName("title")
    @Expose
    val title: String?,

    @SerializedName("description")
    @Expose
    val description: String?,

    @SerializedName("image")
    @Expose
    val image: ImageData?

) : Serializable
