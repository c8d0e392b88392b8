package payments.zomato.upibind.flows.manage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.npci.data.response.GetCredentialDataResponse
import java.io.Serializable

/**
 * The action data of the pay info page's pay button: paying goes ahead once the UPI PIN is entered
 * (see PayInfoPageViewModel.makePayment), by sending [postbackParams] (with the amount, note and PIN
 * result) to [url]. [credentialData] is the gateway's request for the UPI PIN, handed to the NPCI library.
 */
class MakePaymentActionItem(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null,
    @Expose @SerializedName("credential_data") val credentialData: GetCredentialDataResponse? = null
) : Serializable
