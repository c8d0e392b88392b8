package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The alerts a card tokenisation payment may end with; failureState is shown when it fails. */
data class TokenisationPopupWrapper(
    @Expose @SerializedName("failure_state") val failureState: Popup? = null,
) : Serializable
