package payments.npci.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.npci.data.response.CredsResult

/** Completes a UPI payment with the credential block the user entered. */
data class CompletePaymentRequest(
    @Expose @SerializedName("mobile_number") val mobileNumber: String,
    @Expose @SerializedName("vpa") val vpa: String,
    @Expose @SerializedName("creds") val result: CredsResult,
    @Expose @SerializedName("device_id") val deviceId: String,
)
