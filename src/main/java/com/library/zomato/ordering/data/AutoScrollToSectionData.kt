package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The section the menu scrolls to, by [id]. */
data class AutoScrollToSectionData(
    @SerializedName("id") @Expose
    val id: String? = null,
    /** The dish scrolled to is added to the cart once the scroll ends. */
    @SerializedName("auto_add_to_cart") @Expose
    val autoAddToCart: Boolean? = null
) : Serializable
