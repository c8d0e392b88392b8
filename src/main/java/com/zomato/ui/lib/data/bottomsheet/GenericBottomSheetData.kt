package com.zomato.ui.lib.data.bottomsheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/** A bottom sheet of server snippets with a header, an optional snack bar and padding config. */
data class GenericBottomSheetData(
    @Expose @SerializedName("header") val header: Header? = null,
    @Expose @SerializedName("items") val items: List<SnippetResponseData>? = null,
    @Expose @SerializedName("snackbar") val snackBarData: SnackBarData? = null,
    @Expose @SerializedName("config") val bottomSheetConfig: BottomSheetConfigData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("should_disable_dimming_tap") val shouldDisableDimmingTap: Boolean? = null,
    /** How the sheet is laid out (e.g. "default", "top_margin"). */
    @Expose @SerializedName("type") val type: String? = null,
    /** An animation played over the top of the sheet when it opens. */
    @Expose @SerializedName("header_lottie") val headerLottie: ImageData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("bottom_button2") val bottomButton2: ButtonData? = null
) : ActionData, Serializable {

    /** Whether the sheet is drawn on a dark background (set by the screen opening it; not sent by the server). */
    var useDarkBackground: Boolean? = null

    data class Header(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null
    ) : Serializable

    data class SnackBarData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null
    ) : Serializable

    /** Padding of the sheet's list, in dp. */
    data class BottomSheetConfigData(
        @Expose @SerializedName("start_padding") val startPadding: Int? = null,
        @Expose @SerializedName("top_padding") val topPadding: Int? = null,
        @Expose @SerializedName("end_padding") val endPadding: Int? = null,
        @Expose @SerializedName("bottom_padding") val bottomPadding: Int? = null
    ) : Serializable
}
