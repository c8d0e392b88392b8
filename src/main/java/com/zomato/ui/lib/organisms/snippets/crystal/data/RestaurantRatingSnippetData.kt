package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A snippet showing a restaurant rating. */
data class RestaurantRatingSnippetData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("rating") val rating: Rating? = null
) : com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData, Serializable {
    /** The rating the user gave; changed in place when the user rates again. */
    data class Rating(
        @Expose @SerializedName("value") var value: Int? = null
    ) : Serializable
}
