/*
 * Runs as the callback of a root detection check. A rooted result finishes the activity; any other
 * result hands the UPI deeplink to OrderingHelpers.handleUpiDeepLink.
 */
package payments.zomato.paymentkit.paymentszomato.utils

import android.content.Context
import com.library.zomato.ordering.utils.OrderingHelpers
import kotlinx.coroutines.flow.e
import payments.zomato.commons.security.RootDetectionFailedCode
import payments.zomato.commons.security.RootDetectionResult

/**
 * As a function type, an instance can be passed wherever a (RootDetectionResult) -> Unit callback
 * is expected. It keeps the context and url until it is invoked.
 */
internal class HandleUpiDeeplinkCallback(
    private val paymentsFunctions: PaymentsFunctions,
    private val businessActivityContext: Context,
    private val url: String
) : (RootDetectionResult) -> Unit {
    override fun invoke(result: RootDetectionResult) {
        // A rooted device closes the activity unless the attestation itself failed
        if (result is RootDetectionResult.Detected &&
            result.isRooted &&
            (result as? RootDetectionResult.Failed)?.code != RootDetectionFailedCode.SAFETY_NET_ATTESTATION_FAILED
        ) {
            e.k(businessActivityContext)?.finish()
            // Returning here means the deeplink is never handled for that result.
            return
        }

        // This call runs before the context is checked below, so it runs even when the
        // RuntimeException then follows.
        paymentsFunctions.ensureInitialized()
        val safeActivityContext = e.k(businessActivityContext)
            ?: throw RuntimeException("[CRASH] Activity context not provided")
        OrderingHelpers.handleUpiDeepLink(safeActivityContext, url, true)
    }
}
