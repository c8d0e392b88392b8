package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The alerts a card tokenisation payment may end with: successState is shown when the card was
 * verified, failureState when it fails.
 */
data class TokenisationPopupWrapper(
    @Expose @SerializedName("success_state") val successState: Popup? = null,
    @Expose @SerializedName("failure_state") val failureState: Popup? = null,
) : Serializable
