package payments.zomato.paymentkit.wallets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One linked wallet as the payments server wraps it ("wallet"); [Container] is its answer with the
 * user's wallets (balances included), which the payment options list adds to its wallet rows.
 */
data class ZWalletWrapper(
    @SerializedName("wallet") @Expose
    val wallet: ZWallet? = null
) : Serializable {

    data class Container(
        @SerializedName("wallets") @Expose
        val wallets: List<ZWalletWrapper>? = null
    ) : Serializable
}
