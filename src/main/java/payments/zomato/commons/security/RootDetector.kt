package payments.zomato.commons.security

import android.content.Context
import payments.zomato.commons.security.safetynet.SafetyNetInitData
import payments.zomato.commons.security.safetynet.SafetyNetResult
import payments.zomato.commons.security.safetynet.SafetyNetService
import payments.zomato.vsckit.safetynet.SafetyNetAttestation
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Tells whether the device is rooted, for the screens that must not run on a rooted device. */
object RootDetector {

    object Checks {

        /**
         * A su binary on the device is a verdict by itself. Otherwise the device is attested and the payments
         * server verifies the attestation. Blocks the calling thread, so it must not run on the main thread.
         */
        object SafetyNet {

            /** How long the attestation may take before the check gives up. */
            private const val ATTESTATION_TIMEOUT_SECONDS = 30L

            private val SU_PATHS = listOf(
                "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
                "/system/bin/.ext/su", "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su"
            )

            @JvmStatic
            fun check(context: Context, service: SafetyNetService, initData: SafetyNetInitData): RootDetectionResult {
                if (SU_PATHS.any { File(it).exists() }) {
                    return RootDetectionResult.Rooted(true, RootReasonCode.SU_BINARY_FOUND)
                }
                val latch = CountDownLatch(1)
                var attestation: SafetyNetResult? = null
                SafetyNetAttestation(context, initData).requestAttestation {
                    attestation = it
                    latch.countDown()
                }
                latch.await(ATTESTATION_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                val success = attestation as? SafetyNetResult.Success
                    ?: return RootDetectionResult.Failed(RootDetectionFailedCode.SAFETY_NET_ATTESTATION_FAILED)
                return try {
                    val response = service.verifyAttestation(success.jwsResult).execute()
                    val isRooted = response.body()?.response?.isRooted
                    if (response.isSuccessful && isRooted != null) {
                        RootDetectionResult.Rooted(isRooted)
                    } else {
                        RootDetectionResult.Failed(RootDetectionFailedCode.SAFETY_NET_CALL_FAILED)
                    }
                } catch (e: Exception) {
                    RootDetectionResult.Failed(RootDetectionFailedCode.SAFETY_NET_CALL_FAILED)
                }
            }
        }
    }
}
