/*
 * Groups the colour settings for one menu item card, read by Gson from JSON keys such as bg_color
 * and price.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.stepper.StepperColorConfig

import java.io.Serializable

/**
 * Plain ColorData fields cover single elements, while price, rating, stepper and disabled_tag map
 * to nested config objects; any absent key stays null, leaving the fallback colour to whoever
 * reads it.
 */
data class MenuItemColorConfig(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("name_text_color") val nameTextColor: ColorData? = null,
    @Expose @SerializedName("subcategory_text_color") val subcategoryTextColor: ColorData? = null,
    @Expose @SerializedName("price") val priceColorConfig: PriceColorConfig? = null,
    @Expose @SerializedName("desc_text_color") val descriptionTextColor: ColorData? = null,
    @Expose @SerializedName("desc_tail_text_color") val descriptionTailTextColor: ColorData? = null,
    @Expose @SerializedName("rating") val ratingColorConfig: RatingColorConfig? = null,
    @Expose @SerializedName("stepper") val stepperColorConfig: StepperColorConfig? = null,
    @Expose @SerializedName("disabled_tag") val disabledTagColorConfig: DisabledTagColorConfig? = null
) : Serializable
