package com.calvizo.calvizoCommonsKit.ui.popup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The extras of the "promo offer applied" dialog: its heading, body and description texts (each
 * with its alignment) and the text of its button.
 */
data class PromoDialogData(
    @Expose @SerializedName("heading") val heading: DialogText? = null,
    @Expose @SerializedName("body") val body: DialogText? = null,
    @Expose @SerializedName("description") val description: DialogText? = null,
    @Expose @SerializedName("button") val button: DialogText? = null
) : Serializable {

    /** A text of the dialog and its alignment (a View.TEXT_ALIGNMENT_* value). */
    data class DialogText(
        @Expose @SerializedName("text") val text: String? = null,
        @Expose @SerializedName("text_align") val textAlign: Int? = null
    ) : Serializable
}
