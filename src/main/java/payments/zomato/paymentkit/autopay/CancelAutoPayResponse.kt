package payments.zomato.paymentkit.autopay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.models.Response.Popup
import java.io.Serializable

/**
 * The server's answer to cancelling an autopay: [status] "success" when it was cancelled, a [message] to
 * show, and a [popup] to show instead of the message when the server sends one.
 */
data class CancelAutoPayResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("popup") val popup: Popup? = null
) : Serializable
