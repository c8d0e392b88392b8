package payments.zomato.upibind.flows.manage.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.upibind.flows.manage.data.AccountDetails
import payments.zomato.upibind.flows.manage.data.UPITransactionData

/** Asks the UPI gateway to pay [transactionData] from [accountDetails], on this device. */
data class UPIMakePaymentRequest(
    @Expose @SerializedName("device_id") val deviceId: String,
    @Expose @SerializedName("flow_type") val flowType: String,
    @Expose @SerializedName("account_details") val accountDetails: AccountDetails,
    @Expose @SerializedName("transaction_data") val transactionData: UPITransactionData,
    @Expose @SerializedName("track_id") val trackId: String?,
)
