package payments.zomato.wallet.userdetails.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The wallet's answer to the submitted user details form, and to each poll of the wallet's set-up
 * after it: the status, a message, and the polling page to show (whose success action ends the flow).
 */
data class ZWalletUserDetailsSubmitResponseContainer(
    @Expose @SerializedName("status")
    val status: String? = null,

    @Expose @SerializedName("message")
    val message: String? = null,

    @Expose @SerializedName("response")
    val pollingResponse: ZWalletPollingResponse? = null
) : Serializable
