package payments.zomato.commons.security

import android.content.Context
import android.os.Handler
import android.os.Looper
import payments.zomato.commons.security.safetynet.SafetyNetInitData
import payments.zomato.commons.security.safetynet.SafetyNetService
import java.util.concurrent.Executors

/** Runs the root check of the payment flows off the main thread and hands its result back on it. */
object SecurityHelper {

    /** How many times a check whose server call failed is run again. */
    private const val MAX_RETRIES = 1

    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Attests the device ([RootDetector]) and calls [callback] on the main thread with the
     * [RootDetectionResult]; a verdict is kept by [SafetyNetResultChecker]. [retryCount] is how many times
     * this check has been run again already (0 for a first check).
     */
    @JvmStatic
    fun requestAttestation(
        service: SafetyNetService,
        retryCount: Int,
        callback: (Any?) -> Unit,
        context: Context,
        initData: SafetyNetInitData
    ) {
        val appContext = context.applicationContext ?: context
        executor.execute {
            val result = RootDetector.Checks.SafetyNet.check(appContext, service, initData)
            if (result is RootDetectionResult.Failed &&
                result.code == RootDetectionFailedCode.SAFETY_NET_CALL_FAILED &&
                retryCount < MAX_RETRIES
            ) {
                requestAttestation(service, retryCount + 1, callback, appContext, initData)
                return@execute
            }
            SafetyNetResultChecker.cacheResult(result)
            Handler(Looper.getMainLooper()).post { callback(result) }
        }
    }
}
