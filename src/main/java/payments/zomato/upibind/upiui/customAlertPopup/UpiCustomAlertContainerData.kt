package payments.zomato.upibind.upiui.customAlertPopup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Box of extra lines shown under the popup's subtitle, with its own background and border colour. */
class UpiCustomAlertContainerData(
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null,
    @SerializedName("border_color") @Expose
    val borderColor: ColorData? = null,
    @SerializedName("items") @Expose
    val items: List<UpiCustomAlertContainerItemData?>? = null
) : Serializable

/** One line of [UpiCustomAlertContainerData]. */
class UpiCustomAlertContainerItemData(
    @SerializedName("title") @Expose
    val title: TextData? = null
) : Serializable
