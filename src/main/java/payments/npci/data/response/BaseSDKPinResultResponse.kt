package payments.npci.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * The UPI server's answer once a payment authorised with the UPI PIN has been sent: the action the
 * app runs next (a status page, a retry, ...), if any.
 */
data class BaseSDKPinResultResponse(
    @Expose @SerializedName("response_action") val responseActionResponse: ActionItemData? = null,
) : Serializable
