package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How a bill line's list popup looks: whether it shows the line's title ([showTitle] 1), the text
 * of its bottom button and where that button sits.
 */
class GenericPopupConfig(
    @SerializedName("show_title") @Expose
    val showTitle: Int? = null,
    @SerializedName("bottom_button_text") @Expose
    val bottomButtonText: String? = null,
    @SerializedName("button_alignment") @Expose
    val buttonAlignment: Alignment? = null
) : Serializable {

    /** The bottom button's alignment ("left", "center", "right"), as ButtonAlignment names them. */
    class Alignment(
        @SerializedName("alignment") @Expose
        val alignment: String? = null
    ) : Serializable
}
