package payments.zomato.upibind.flows.inapp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the payment server hands the in-app UPI flow: the transaction ([trackId]), the UPI intent
 * [uri] whose query carries the transaction details, the [flowType] and the bank account to pay
 * from. Travels in a Bundle under "NATIVE_UPI_BUNDLE_DATA".
 */
data class NativeUPIModel(
    @Expose @SerializedName("track_id") val trackId: String? = null,
    @Expose @SerializedName("uri") val uri: String? = null,
    @Expose @SerializedName("flow_type") val flowType: String? = null,
    @Expose @SerializedName("bank_account_id") val bankAccountId: String? = null,
) : Serializable
