package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A RATING_SCALE question of a survey page: its [title], the choices of the scale in order (for
 * example 0 to 10) and the texts under its two ends. The picked choice's id is sent with
 * [questionId]; [selectedId] keeps it while the page is shown.
 */
class RatingPageItemData(
    @SerializedName("question_id") @Expose
    val questionId: Int? = null,
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("items") @Expose
    val items: List<RatingItem>? = null,
    @SerializedName("left_text") @Expose
    val leftText: TextData? = null,
    @SerializedName("right_text") @Expose
    val rightText: TextData? = null,
    @SerializedName("selected_id") @Expose
    var selectedId: Int? = null
) : Serializable {

    /** One choice of the scale: the [id] sent when it is picked and the [text] shown on it. */
    class RatingItem(
        @SerializedName("id") @Expose
        val id: Int? = null,
        @SerializedName("text") @Expose
        val text: String? = null
    ) : Serializable
}
