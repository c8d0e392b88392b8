package payments.zomato.commons.security.safetynet

import java.io.Serializable

/** What a device attestation request needs: the [safetyNetAPIKey] of the attestation service. */
data class SafetyNetInitData(val safetyNetAPIKey: String) : Serializable
