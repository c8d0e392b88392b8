package com.application.zomato.newRestaurant.editorialReview.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The part of an editorial review that its restaurant's owner sees: a warning line and the two
 * buttons to accept or reject the review, each asking first through its dialog.
 */
class MerchantSection(
    @SerializedName("warning_text")
    @Expose
    val warningText: String? = null,
    @SerializedName("accept_button_text")
    @Expose
    val acceptButtonText: String? = null,
    @SerializedName("reject_button_text")
    @Expose
    val rejectButtonText: String? = null,
    @SerializedName("accept_button_dialog")
    @Expose
    val acceptButtonDialogData: DialogData? = null,
    @SerializedName("reject_button_dialog")
    @Expose
    val rejectButtonDialog: DialogData? = null
) : Serializable {

    /** The confirmation asked before an accept or reject is sent. */
    class DialogData(
        @SerializedName("title")
        @Expose
        val title: String? = null,
        @SerializedName("description")
        @Expose
        val description: String? = null,
        @SerializedName("positive_button_text")
        @Expose
        val positiveButtonText: String? = null,
        @SerializedName("negative_button_text")
        @Expose
        val negativeButtonText: String? = null
    ) : Serializable
}
