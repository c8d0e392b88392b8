package payments.zomato.upibind.flows.manage.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Removes a bank account of this device's UPI profile. */
data class RemoveBankAccountRequest(
    @Expose @SerializedName("device_id") val deviceId: String? = null,
    @Expose @SerializedName("account_id") val accountId: String? = null
) : Serializable
