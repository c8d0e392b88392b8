package payments.zomato.upibind.flows.manage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The transaction of a UPI intent uri, read from its query parameters and sent on under the same
 * keys: tr (transaction reference), am (amount), pa (payee address), pv and note.
 */
data class UPITransactionData(
    @Expose @SerializedName("tr") val transactionRef: String? = null,
    @Expose @SerializedName("am") val amount: String? = null,
    @Expose @SerializedName("pa") val payeeAddress: String? = null,
    @Expose @SerializedName("pv") val pv: String? = null,
    @Expose @SerializedName("note") val note: String? = null,
) : Serializable
