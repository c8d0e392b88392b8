package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the payments screen needs to hand a payment over to an installed wallet app: which wallet
 * ([walletType], [packageName]) and the order the wallet is to pay ([orderId], [txnToken], [mid],
 * [amount], [price]). It travels as the "page_data" extra of the wallet-invoke flow.
 */
data class WalletInvokeFlowData(
    @SerializedName("wallet_type")
    @Expose
    val walletType: String? = null,

    @SerializedName("package_name")
    @Expose
    val packageName: String? = null,

    @SerializedName("order_id")
    @Expose
    val orderId: String? = null,

    @SerializedName("txn_token")
    @Expose
    val txnToken: String? = null,

    @SerializedName("mid")
    @Expose
    val mid: String? = null,

    /** The amount as a decimal string, e.g. "249.50". */
    @SerializedName("amount")
    @Expose
    val amount: String? = null,

    @SerializedName("price")
    @Expose
    val price: String? = null
) : Serializable
