/*
 * Holds one row of a rating breakdown, read from JSON through Gson: a leading title, a trailing
 * title and a progress bar, each optional and null when its key is absent.
 */
package com.zomato.library.mediakit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData

import java.io.Serializable

data class RatingDetailItemData(
    @SerializedName("leading_title") @Expose val leadingTitle: TextData? = null,
    @SerializedName("trailing_title") @Expose val trailingTitle: TextData? = null,
    @SerializedName("progress_bar") @Expose val progressBarData: ProgressBarData? = null
): Serializable {

    /**
     * Lists all three fields in the form a data class generates.
     */
    override fun toString(): String =
        "RatingDetailItemData(" +
                "leadingTitle=$leadingTitle, " +
                "trailingTitle=$trailingTitle, " +
                "progressBarData=$progressBarData)"
}
