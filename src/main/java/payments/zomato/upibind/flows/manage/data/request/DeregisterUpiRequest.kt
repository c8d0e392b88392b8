package payments.zomato.upibind.flows.manage.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Deregisters this device's UPI profile. */
data class DeregisterUpiRequest(
    @Expose @SerializedName("device_id") val deviceId: String? = null
) : Serializable
