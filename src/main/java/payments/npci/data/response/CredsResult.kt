package payments.npci.data.response

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One credential block returned by the UPI common library after the user enters a PIN or OTP: its type, its
 * subtype ("SMS", "MPIN", "NMPIN" or "ATMPIN") and the encrypted data, sent on to the server unchanged.
 */
data class CredsResult(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("subType") val subtype: String? = null,
    @Expose @SerializedName("data") val data: JsonObject? = null,
)
