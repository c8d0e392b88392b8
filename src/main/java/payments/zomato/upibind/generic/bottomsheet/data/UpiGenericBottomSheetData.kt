package payments.zomato.upibind.generic.bottomsheet.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * What the UPI generic bottom sheet shows (passed to it under "init_model"): its [type], [header], the
 * snippets ([items]) or the API to load them from ([apiData]), the icon at its top right, the orientation
 * of its buttons, its height as a fraction of the screen ([height]), whether a cross over the content
 * replaces the header, its two bottom buttons, the text under them, a snackbar and the background colour.
 * [initialHeightPercent] is the list's minimum height in percent of the screen; [showWithOutData] opens the
 * sheet even with nothing to show yet (its data arrives later); [shouldFixHeight] keeps the sheet at
 * [height] instead of fitting it to its content.
 */
data class UpiGenericBottomSheetData(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("header") val header: Header? = null,
    @Expose @SerializedName("items") val items: List<SnippetResponseData>? = null,
    @Expose @SerializedName("api_data") val apiData: ApiCallActionData? = null,
    @Expose @SerializedName("top_right_icon") val topRightIcon: IconData? = null,
    @Expose @SerializedName("orientation") val orientation: String? = null,
    @Expose @SerializedName("height") val height: Double? = null,
    @Expose @SerializedName("should_show_overlay_cross") val shouldShowOverlayCross: Boolean? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("bottom_button2") val bottomButton2: ButtonData? = null,
    @Expose @SerializedName("bottom_text") val bottomText: TextData? = null,
    @Expose @SerializedName("snackbar") val snackBarData: SnackBarData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("button_orientation") val buttonOrientation: String? = null,
    @Expose @SerializedName("initial_height_percent") val initialHeightPercent: Number? = null,
    @Expose @SerializedName("show_without_data") val showWithOutData: Boolean? = null,
    @Expose @SerializedName("should_fix_height") val shouldFixHeight: Boolean = false
) : Serializable {

    /** The sheet's title and the line under it. */
    data class Header(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null
    ) : Serializable

    /** A note shown in a coloured strip of the sheet: its text and the strip's colour. */
    data class SnackBarData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null
    ) : Serializable
}
