package payments.zomato.upibind.flows.manage.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Asks the server whether a VPA (UPI id) is valid, for the user's mobile number on this device. */
data class ValidateVPARequest(
    @Expose @SerializedName("vpa") val vpa: String,
    @Expose @SerializedName("mobile_number") val mobileNumber: String,
    @Expose @SerializedName("country_code") val countryCode: String,
    @Expose @SerializedName("device_id") val deviceId: String,
)
