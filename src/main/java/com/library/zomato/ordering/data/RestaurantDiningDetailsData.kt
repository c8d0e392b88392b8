package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.text.TextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * The dining details card of the restaurant page: its background colour, its button and its
 * subtitle, which a tap expands to the subtitle's longer text.
 */
class RestaurantDiningDetailsData(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("subtitle") val subtitle: ExpandableSubtitle? = null
) : Serializable {

    /** The card's subtitle with the longer text shown once it is tapped ([expandedText]). */
    class ExpandableSubtitle(
        @Expose @SerializedName("expanded_text") val expandedText: TextData? = null
    ) : TextData()
}
