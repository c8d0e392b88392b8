/*
 * Serializable device id, mutable mobile number and app id that feed the credential hash.
 */
package payments.npci

import java.io.Serializable

data class NPCIInitModel(val deviceId: String,
    var mobileNumber: String,
    val appId: String): Serializable
