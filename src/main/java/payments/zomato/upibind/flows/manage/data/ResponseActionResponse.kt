package payments.zomato.upibind.flows.manage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** The part of a UPI server reply that says what the app does next. */
data class ResponseActionResponse(
    @Expose @SerializedName("response_action") val responseAction: ActionItemData? = null
) : Serializable
