package payments.zomato.paymentkit.cards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * A saved card's tokenisation state as the server sends it with the card: what to tell the user, and the
 * action that starts tokenising the card (null when nothing is to be done).
 */
data class TokenisationInfoData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null,
    @Expose @SerializedName("action") val action: ActionItemData? = null
) : Serializable
