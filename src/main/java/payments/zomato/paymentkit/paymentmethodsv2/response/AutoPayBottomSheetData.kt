package payments.zomato.paymentkit.paymentmethodsv2.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The autopay sheet as the server hands it over ready to show (for instance to cancel a wallet's autopay):
 * its title, its subtitle and its button; the sheet then loads no options of its own. The entry that
 * opens it (in a wallet's menu) is labelled [actionSheetTitleData].
 */
data class AutoPayBottomSheetData(
    @Expose @SerializedName("action_sheet_title") val actionSheetTitleData: String? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null
) : Serializable
