/*
 * Models the payment verification reply that Gson reads from the object under the "response" key,
 * giving a message, a numeric status code worked out from the status text, and polling settings.
 */
package payments.zomato.paymentkit.models.verifyPayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.common.CardConverter

class VerifyPaymentResponse {

    /**
     * Matches the outer JSON object; the real reply sits under "response" and may be null.
     */
    class VerifyPaymentResponseContainer {
        @SerializedName("response")
        @Expose
        var response: VerifyPaymentResponse? = null
    }

    @SerializedName("message")
    @Expose
    private var message: String? = ""

    /**
     * Status and track id are vals, so only Gson reflection fills them; without the keys they stay
     * empty strings.
     */
    @SerializedName("status")
    @Expose
    private val status = ""

    @SerializedName("track_id")
    @Expose
    private val trackId = ""

    /**
     * The initialiser runs through the no-arg constructor, so 5 remains when the key is absent.
     */
    @SerializedName("poll_interval")
    @Expose
    val pollInterval = 5

    @SerializedName("retry_count")
    @Expose
    var retryCount = 0

    // Gson may leave the message null, so fall back to an empty string
    fun getMessage(): String = this.message ?: ""

    /**
     * CardConverter.statusToCode maps the status text to an int.
     */
    fun getStatusCode(): Int = CardConverter.statusToCode(status)
}
