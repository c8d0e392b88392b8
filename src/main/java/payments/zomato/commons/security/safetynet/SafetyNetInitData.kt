package payments.zomato.commons.security.safetynet

import java.io.Serializable

/** What a device attestation request needs: the [apiKey] of the attestation service. */
data class SafetyNetInitData(val apiKey: String) : Serializable
