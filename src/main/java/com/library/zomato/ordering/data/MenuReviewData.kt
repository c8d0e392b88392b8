package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The diners' reviews shown as a rail on the menu, and the card at the rail's end that opens all
 * of them ([listAction]).
 */
data class MenuReviewData(
    @Expose @SerializedName("reviews") val reviews: List<ReviewItem>? = null,
    @Expose @SerializedName("list_action") val listAction: ListAction? = null
) : Serializable {

    /** One review card: its title (the quote), the reviewer and the rating they gave. */
    data class ReviewItem(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("rating") val ratingData: TextData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable

    /** The last card of the rail, leading to every review. */
    data class ListAction(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : UniversalRvData, Serializable
}
