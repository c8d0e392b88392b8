package payments.zomato.upibind.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** What the API of a UPI "call an API on tap" action answers: the action the screen runs next, if any. */
data class APICallOnTapResponse(
    @Expose @SerializedName("response_action") val responseActionResponse: ActionItemData? = null
) : Serializable
