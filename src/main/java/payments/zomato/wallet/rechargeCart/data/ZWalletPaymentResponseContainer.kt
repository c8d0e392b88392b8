/*
 * Wraps a wallet payment reply, pairing a status and message with the recharge cart's page data.
 */
package payments.zomato.wallet.rechargeCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The response field stays null when its key is absent, so a status and message can arrive without
 * any page data.
 */
data class ZWalletPaymentResponseContainer(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("response") val response: ZWalletCartPageData? = null
): Serializable
