package payments.zomato.paymentkit.basePaymentHelper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a payment helper reports when a payment failed: the title and message shown, and the texts of the
 * button that goes on and of the one that tries again.
 */
data class PaymentFailureData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("button_text") val buttonText: String? = null,
    @Expose @SerializedName("try_again_text") val tryAgainText: String? = null
) : Serializable
