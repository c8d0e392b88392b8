package payments.zomato.upibind.flows.reclaim

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * The answer of the server to a reclaim step (taking back a UPI ID or account registered on another
 * device): its status, a message for the user and the action the screen runs next.
 */
class ReclaimFlowResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("action_item_data") val actionItemData: ActionItemData? = null
) : Serializable
