package payments.zomato.wallet.autopay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** The wallet's answer to an autopay cancel: its status and message, and what to do next (when given). */
data class ZWalletAutoPayCancelResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("success_action") val successAction: ActionItemData? = null
) : Serializable
