package payments.zomato.commons.security

/** Why a root check could not reach a verdict. */
enum class RootDetectionFailedCode {
    /** The attestation service answered, but the attestation itself failed. */
    SAFETY_NET_ATTESTATION_FAILED,

    /** The attestation service could not be reached. */
    SAFETY_NET_CALL_FAILED
}
