package com.library.zomato.ordering.menucart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Extra facts about a dish (its calorie line) that the server sends with the item. The menu row
 * shows [calorificText] under the dish only when [shouldShowOnMenu] is true; the customisation
 * page always has it in its collapsible info block.
 */
data class AdditionalInfoData(
    @SerializedName("calorific_text")
    @Expose
    val calorificText: TextData? = null,
    @SerializedName("should_show_on_menu")
    @Expose
    val shouldShowOnMenu: Boolean? = null
) : Serializable
