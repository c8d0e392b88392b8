package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A dish's nutrition facts; the menu row shows the calorie title and subtitle. */
data class ItemNutritionData(
    @Expose
    @SerializedName("calorie")
    val calorie: NutritionValueData? = null
) : Serializable {

    /** One nutrition fact as a title (e.g. the amount) and a subtitle (e.g. the unit). */
    data class NutritionValueData(
        @Expose
        @SerializedName("title")
        val title: TextData? = null,
        @Expose
        @SerializedName("subtitle")
        val subtitle: TextData? = null
    ) : Serializable
}
