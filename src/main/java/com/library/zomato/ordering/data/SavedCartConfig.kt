package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Server-given title and subtitle for the saved cart aerobar, kept for [resultTtl] seconds from
 * [startTimeMillis] (which, despite its name, is in seconds). Applies only to the cart of
 * [savedCartIdentifier].
 */
data class SavedCartConfig(
    @Expose @SerializedName("result_ttl") val resultTtl: Long? = null,
    @Expose @SerializedName("start_time") var startTimeMillis: Long? = null,
    @Expose @SerializedName("saved_cart_identifier") val savedCartIdentifier: SavedCartIdentifier? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null
) : Serializable
