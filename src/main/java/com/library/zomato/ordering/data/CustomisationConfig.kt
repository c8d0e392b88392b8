package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * How the menu's customisation sheet behaves: whether the checkout button is hidden (a snackbar
 * strip is shown instead), whether the image scrolls away, and which item's sheet opens with the menu.
 */
data class CustomisationConfig(
    @SerializedName("hide_checkout_button") @Expose
    val hideCheckoutButton: Boolean? = null,
    @SerializedName("snackbar") @Expose
    val snackbar: Snackbar? = null,
    @SerializedName("should_scroll_out_image") @Expose
    val shouldScrollOutImage: Boolean? = null,
    @SerializedName("open_customisation_sheet_item_id") @Expose
    val openCustomisationSheetItemId: String? = null
) : Serializable {

    /** The strip shown in place of the checkout button. */
    data class Snackbar(
        @SerializedName("bg_color") @Expose
        val bgColor: ColorData? = null
    ) : Serializable
}
