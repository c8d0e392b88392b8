package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The payments server's answer to a payment: status "success", "failed" or "pending" (a further step such as a
 * bank page or an app is needed), its message, the transaction it made (its track id names it in a retry), and the alerts of a card tokenisation.
 */
data class MakePaymentResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("transaction") val transaction: MakePaymentTransaction? = null,
    @Expose @SerializedName("tokenisation_popup") val tokenisationPopup: TokenisationPopupWrapper? = null,
) : Serializable
