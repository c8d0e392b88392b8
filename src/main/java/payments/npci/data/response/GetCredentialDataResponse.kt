package payments.npci.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the UPI gateway sends for asking the user for a credential (UPI PIN, OTP, ...) through the
 * NPCI common library: the key code and XML payload of the request, the controls and configuration
 * of the input screen, the transaction details in [salt] (a JSON text with txnId, txnAmount,
 * payerAddr, payeeAddr and mobileNumber), the payment info shown, and the preferred language.
 */
data class GetCredentialDataResponse(
    @Expose @SerializedName("key_code") val keyCode: String? = null,
    @Expose @SerializedName("xml_payload") val xmlPayload: String? = null,
    @Expose @SerializedName("controls") val controls: String? = null,
    @Expose @SerializedName("configuration") val configuration: String? = null,
    @Expose @SerializedName("salt") val salt: String? = null,
    @Expose @SerializedName("pay_info") val payInfo: String? = null,
    @Expose @SerializedName("language_pref") val languagePref: String? = null,
) : Serializable
