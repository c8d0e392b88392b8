package payments.npci.data.request

import java.io.Serializable

/**
 * A verification SMS to send for device binding: to [destination] (the gateway's long code), from the SIM
 * with subscription id [subscriptionId], with the text [message]; [postbackParams] is the JSON of the
 * button that started it, sent back with the result.
 */
data class SendSmsRequest(
    val destination: String,
    val subscriptionId: Int,
    val message: String?,
    val postbackParams: String?
) : Serializable
