/*
 * Serializable verification result: success flag, message, track id, landing page and
 * user-cancelled flag.
 */
package payments.zomato.paymentkit.verification.data

import java.io.Serializable

class PaymentVerificationCommModel(
    val status: Boolean,
    val message: String,
    val trackId: String,
    val landingPage: String = "",
    val userManuallyCancelled: Boolean = false
) : Serializable
