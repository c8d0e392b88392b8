package payments.zomato.upibind.flows.onboarding.fragments.upi_pin.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What starts the set-UPI-PIN flow for one bank account: the account ([accountRequestData]) and the
 * flow it belongs to. Comes as a button's postback params (JSON) or as the extra data of the UPI
 * screen.
 */
data class SetUpiPinRequest(
    @Expose @SerializedName("account_request_data") val accountRequestData: AccountRequestData? = null,
    @Expose @SerializedName("flow_id") val flowId: String? = null,
    @Expose @SerializedName("flow_type") val flowType: String? = null,
) : Serializable {

    /** The bank account whose PIN is set. */
    data class AccountRequestData(
        @Expose @SerializedName("account_number") val account_number: String? = null,
        @Expose @SerializedName("masked_account_number") val masked_account_number: String? = null,
        @Expose @SerializedName("bank_name") val bank_name: String? = null,
        @Expose @SerializedName("bank_id") val bank_id: Int? = null,
    ) : Serializable
}
