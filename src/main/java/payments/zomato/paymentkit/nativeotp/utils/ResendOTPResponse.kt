/*
 * Gson model of the resend-OTP reply, carrying a message, a track id, checkout and response URLs,
 * and a retry count.
 */
package payments.zomato.paymentkit.nativeotp.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResendOTPResponse(
    @SerializedName("message")
    @Expose
    val message: String?,

    @SerializedName("track_id")
    @Expose
    val trackId: String?,

    @SerializedName("checkout_url")
    @Expose
    val checkoutUrl: String?,

    @SerializedName("response_url")
    @Expose
    val responseUrl: String?,

    @SerializedName("retry_count")
    @Expose
    val retryCount : Int?
) {
    /**
     * Matches the outer JSON object, whose reply sits under the "response" key.
     */
    data class Container(
        @Expose
        @SerializedName("response")
        val responseContainer: ResendOTPResponse
    )
}
