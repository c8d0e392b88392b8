/*
 * Carries only the card type string from the card_type JSON key, null when absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MenuItemDisplayConfigData(
        @Expose @SerializedName("card_type") val itemCardType: String? = null
) : Serializable
