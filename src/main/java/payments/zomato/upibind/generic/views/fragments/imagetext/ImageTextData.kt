package payments.zomato.upibind.generic.views.fragments.imagetext

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A UPI image-and-text page (shown alone, or in a bottom sheet): an image, a title, a subtitle and
 * a button. In a bottom sheet, [shouldShowOverlayCross] shows or hides its close cross (null keeps
 * the layout's default) and [dismissBottomSheetOnClick] closes the sheet after a button tap.
 */
data class ImageTextData(
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("should_show_overlay_cross") val shouldShowOverlayCross: Boolean? = null,
    @Expose @SerializedName("dismiss_bottom_sheet_on_click") var dismissBottomSheetOnClick: Boolean? = null,
) : Serializable
