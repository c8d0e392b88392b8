package payments.zomato.commons.security

/** The outcome of a root check: a verdict ([Detected]) or a failure to reach one ([Failed]). */
sealed class RootDetectionResult {

    /** A verdict was reached. */
    abstract class Detected : RootDetectionResult() {
        abstract val isRooted: Boolean
    }

    /** The verdict, with the reason when the device is rooted. */
    class Rooted(override val isRooted: Boolean, val reasonCode: RootReasonCode? = null) : Detected()

    /** No verdict could be reached. */
    class Failed(val code: RootDetectionFailedCode?) : RootDetectionResult()
}
