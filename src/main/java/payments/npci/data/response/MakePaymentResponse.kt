package payments.npci.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * The server's reply to starting a UPI payment from the pay page: its [status] ("success", "failed",
 * "pending"), a [message] to show on failure, and the action to run next (the status page), if any.
 */
class MakePaymentResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("response_action") val responseAction: ActionItemData? = null
) : Serializable
