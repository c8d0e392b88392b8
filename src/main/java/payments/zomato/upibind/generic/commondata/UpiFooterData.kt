package payments.zomato.upibind.generic.commondata

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The footer of a UPI screen: its background, the checkout and bottom buttons, an image under them, a label above
 * them, an info row (title and image) and an optional checkbox (such as a consent).
 */
data class UpiFooterData(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("checkout_button") val checkoutButton: ButtonData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("bottom_image") val bottomImage: ImageData? = null,
    @Expose @SerializedName("top_label") val topLabel: TextData? = null,
    @Expose @SerializedName("top_view_data") val topViewData: TopViewData? = null,
    @Expose @SerializedName("checkbox") val checkBoxData: CheckBoxData? = null,
) : Serializable {

    /** The info row above the footer's buttons. */
    data class TopViewData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("image") val image: ImageData? = null,
    ) : Serializable
}
