package payments.zomato.commons.security.safetynet

/**
 * The outcome of a device attestation request.
 */
sealed class SafetyNetResult {

    /**
     * The attestation service answered: [jwsResult] is the signed token as received and [payload]
     * its decoded middle (payload) part, a JSON text, for the server to verify.
     */
    data class Success(val jwsResult: String, val payload: String) : SafetyNetResult()

    /** The request failed with the service's [statusCode] and its [message], if any. */
    data class Failure(val statusCode: Int, val message: String?) : SafetyNetResult()
}
