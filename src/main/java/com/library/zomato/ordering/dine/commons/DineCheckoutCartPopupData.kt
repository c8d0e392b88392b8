package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A dine checkout popup as the server sends it (for example the breakdown behind a bill item): an
 * image, a title, one row per item and the button that closes it.
 */
data class DineCheckoutCartPopupData(
    @Expose @SerializedName("image") val popupImageData: ImageData? = null,
    @Expose @SerializedName("title") val popupTitleData: TextData? = null,
    @Expose @SerializedName("items") val popupItems: List<PopupItem>? = null,
    @Expose @SerializedName("button") val popupButtonData: ButtonData? = null
) : Serializable {

    /** One row: its title and subtitle, whether a separator follows it (1) and its button. */
    data class PopupItem(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("bottom_separator") val popupItemBottomSeparator: Int? = null,
        @Expose @SerializedName("button") val popupItemButtonData: ButtonData? = null
    ) : Serializable
}
