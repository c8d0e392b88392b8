/*
 * Serializable verification input; open so subclasses can carry extra fields.
 */
package payments.zomato.paymentkit.verification.data

import java.io.Serializable

open class InitModel(
    val trackId: String,
    val verificationMessage: String,
    val shouldExpireScreen: Boolean = false,
    val landingPageUrl: String = ""
) : Serializable
