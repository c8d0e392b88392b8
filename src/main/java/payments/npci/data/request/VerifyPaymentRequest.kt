package payments.npci.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Asks the server to verify a UPI payment (transaction txnId) from the payer's VPA on this device. */
data class VerifyPaymentRequest(
    @Expose @SerializedName("mobile_number") val mobileNumber: String,
    @Expose @SerializedName("vpa") val vpa: String,
    @Expose @SerializedName("txn_id") val txnId: Int,
    @Expose @SerializedName("device_id") val deviceId: String,
)
