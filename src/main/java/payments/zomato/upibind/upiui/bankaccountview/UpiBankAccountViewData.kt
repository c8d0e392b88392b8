package payments.zomato.upibind.upiui.bankaccountview

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A bank account card of the UPI account list: the bank's logo, the account's name and number (title and
 * subtitle), and what a tap on it does ([clickAction]). Serializable, since the account list travels in the
 * list screen's arguments.
 */
data class UpiBankAccountViewData(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable
