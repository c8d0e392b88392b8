package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Opens the manage page of one bank account of this device's UPI profile. */
data class ManageAccountRequest(
    @Expose @SerializedName("device_id") val deviceId: String? = null,
    @Expose @SerializedName("account_id") val accountId: String? = null
) : Serializable
