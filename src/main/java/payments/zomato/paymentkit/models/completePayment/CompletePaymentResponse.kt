package payments.zomato.paymentkit.models.completePayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.common.CardConverter

/** The payments server's answer to completing a payment: its status and the message to show. */
class CompletePaymentResponse {

    class CompletePaymentResponseContainer {
        @SerializedName("response")
        @Expose
        var response: CompletePaymentResponse? = null

        fun data(): CompletePaymentResponse? = response
    }

    @SerializedName("message")
    @Expose
    private val messageText: String? = null

    @SerializedName("status")
    @Expose
    private val statusText: String? = null

    /** What the server sends back with a completed payment, handed on to the payment's caller. */
    @SerializedName("data")
    @Expose
    private val payload: Any? = null

    fun message(): String? = messageText

    /** The status as a code (see [CardConverter.statusToCode]): 0 success, 1 failed, 3 cancelled, 2 anything else. */
    fun status(): Int = CardConverter.statusToCode(statusText.orEmpty())

    fun getMessage(): String? = message()

    fun getStatus(): Int = status()

    fun getData(): Any? = payload
}
