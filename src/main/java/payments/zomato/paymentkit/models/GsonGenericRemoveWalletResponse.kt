package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The payments server's reply to unlinking a wallet: its status ("success" when the wallet was removed)
 * and a message for the user. It comes wrapped in a [GsonGenericRemoveWalletResponseContainer].
 */
data class GsonGenericRemoveWalletResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null
) : Serializable {

    /** The body the server sends: the reply under "response". */
    data class GsonGenericRemoveWalletResponseContainer(
        @Expose @SerializedName("response") val removeWalletResponse: GsonGenericRemoveWalletResponse? = null
    ) : Serializable
}
