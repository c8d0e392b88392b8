package payments.zomato.paymentkit.topupwallet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The server's answer to creating a wallet top-up order: [status] is "success" when it worked, with
 * [infoText] to show; otherwise [message] says what went wrong.
 */
data class TopUpWalletResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("info_text") val infoText: String? = null,
) : Serializable
