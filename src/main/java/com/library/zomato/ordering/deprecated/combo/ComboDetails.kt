package com.library.zomato.ordering.deprecated.combo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What a combo (a dish made of several chosen items) shows on its own page: the title and
 * description in the header, an optional cover image (the header collapses only when there is
 * one) and the texts of its review screen.
 */
class ComboDetails(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("cover_img") val coverImg: String? = null,
    @Expose @SerializedName("review_screen_details") val reviewScreenDetails: ReviewScreenDetails? = null
) : Serializable {

    /** The combo's review screen; [savingsText] tells how much the combo saves. */
    class ReviewScreenDetails(
        @Expose @SerializedName("savings_text") val savingsText: TextData? = null
    ) : Serializable
}
