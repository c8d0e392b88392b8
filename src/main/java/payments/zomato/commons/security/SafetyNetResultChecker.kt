package payments.zomato.commons.security

import android.content.Context

/**
 * Keeps the last verdict of the root check for the rest of the app's run, so that a payment flow does not
 * attest the device again once it knows.
 */
object SafetyNetResultChecker {

    /** Whether a cached verdict answered the check ([isHandled]); if not, the caller runs the check. */
    class CheckResult(val isHandled: Boolean)

    @Volatile
    private var cachedResult: RootDetectionResult.Detected? = null

    /** Keeps [result] when it is a verdict; failures are not kept, so the next check tries again. */
    @JvmStatic
    fun cacheResult(result: RootDetectionResult) {
        if (result is RootDetectionResult.Detected) cachedResult = result
    }

    /** Hands the cached verdict, if there is one, to [callback]. */
    @JvmStatic
    fun checkCachedResult(context: Context, callback: (Any?) -> Unit): CheckResult {
        val result = cachedResult ?: return CheckResult(false)
        callback(result)
        return CheckResult(true)
    }
}
