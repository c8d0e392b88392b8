package payments.npci.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The UPI common library's token: [token], when it expires ([tokenExpiryTime]) and how long before
 * that it should be refreshed ([tokenBufferTime]). Read back from local storage, [status] is null.
 */
data class TokenResponseData(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("token") val token: String? = null,
    @Expose @SerializedName("token_expiry_time") val tokenExpiryTime: String? = null,
    @Expose @SerializedName("token_buffer_time") val tokenBufferTime: Int = 0,
) : Serializable
