package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.models.WalletInvokeFlowData
import java.io.Serializable

/**
 * The transaction a payment request started: [trackId] names it, [flowType] is the flow the
 * payment continues in, and [walletInvokeFlowData] is set when it continues in a wallet app.
 */
data class MakePaymentTransaction(
    @Expose @SerializedName("track_id") val trackId: String? = null,
    @Expose @SerializedName("flow_type") val flowType: String? = null,
    @Expose @SerializedName("wallet_invoke_flow_data") val walletInvokeFlowData: WalletInvokeFlowData? = null,
) : Serializable
