/*
 * Gates each request on a device root check and an access token. intercept blocks for up to
 * timeoutMillis on performInitialChecks, which runs SafetyNet root detection, caches a Rooted
 * verdict in EditionTSPNetworkRouter.rootedResult, and fetches a token when none is held.
 * intercept then reads that cached verdict and the token from
 * FeedActionHelper.phoneVerificationListener. It either sends the request with an
 * x-edition-tsp-access-token header or sets EditionTSPNetworkRouter.shouldCancel and cancels the
 * call. A 401 reply leads to one token refetch and one resend, and every check step reports an
 * event to JumboTracker.
 */
package com.zomato.library.editiontsp.network

import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsTables
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.library.paymentskit.models.PaymentKitParams
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Interceptor
import okhttp3.Response
import payments.zomato.commons.security.RootDetectionFailedCode
import payments.zomato.commons.security.RootDetectionResult
import payments.zomato.commons.security.RootDetector
import payments.zomato.commons.security.safetynet.SafetyNetInitData
import payments.zomato.commons.security.safetynet.SafetyNetService
import payments.zomato.paymentkit.common.ApiClient

class EditionTSPNetworkInterceptor : Interceptor {

    /**
     * Attempt limit shared by isTokenFetched and performRootDetection; with 3, attempts run at
     * retryCount 0, 1 and 2 before the retryCount >= maxRetries guard gives up.
     */
    var maxRetries = 3
    /**
     * Budget for the whole performInitialChecks run, covering every root detection and token retry
     * made inside it.
     */
    private val timeoutMillis: Long = 10000L

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Reset at the start of each request so a cancellation flagged by an earlier request does
        // not carry over.
        EditionTSPNetworkRouter.shouldCancel = false
        // Root detection and token checks block the request, bounded by timeoutMillis
        runBlocking(Dispatchers.IO) {
            try {
                // When the 10 second budget runs out, withTimeout throws
                // TimeoutCancellationException, which is tracked as edition_tsp_checks_timeout.
                withTimeout(timeoutMillis) {
                    try {
                        performInitialChecks()
                    } catch (e: Exception) {
                        if (e is TimeoutCancellationException) {
                            val params = arrayOf(chain.request().url.toString())
                            val builder = AnalyticsTables.Builder()
                            builder.eventName = "edition_tsp_checks_timeout"
                            // Only the URL is present, so getOrNull fills the second to fourth
                            // slots with null; every event in this class uses this four-slot
                            // pattern.
                            builder.firstValue = params.getOrNull(0)
                            builder.secondValue = params.getOrNull(1)
                            builder.thirdValue = params.getOrNull(2)
                            builder.fourthValue = params.getOrNull(3)
                            JumboTracker.track(builder.build())
                        }
                        // Timeouts and other cancellations are kept out of h1.a0; any other
                        // exception is passed to it.
                        if (e !is CancellationException) {
                            h1.a0(e)
                        }
                        EditionTSPNetworkRouter.shouldCancel = true
                        chain.call().cancel()
                        chain.proceed(request)
                    }
                }
            } catch (e: Exception) {
                // An IOException raised after the checks flagged cancellation is rethrown, so it
                // propagates out of intercept instead of being logged here.
                if (e is IOException && EditionTSPNetworkRouter.shouldCancel) throw e
                if (e is TimeoutCancellationException) {
                    val params = arrayOf(chain.request().url.toString())
                    val builder = AnalyticsTables.Builder()
                    builder.eventName = "edition_tsp_checks_timeout"
                    builder.firstValue = params.getOrNull(0)
                    builder.secondValue = params.getOrNull(1)
                    builder.thirdValue = params.getOrNull(2)
                    builder.fourthValue = params.getOrNull(3)
                    JumboTracker.track(builder.build())
                }
                if (e !is CancellationException) {
                    h1.a0(e)
                }
                EditionTSPNetworkRouter.shouldCancel = true
                chain.call().cancel()
                chain.proceed(request)
            }
        }

        // Branches on the verdict left by the checks; a rooted device has its call cancelled
        // before any header is added.
        if (EditionTSPNetworkRouter.rootedResult == true) {
            EditionTSPNetworkRouter.shouldCancel = true
            chain.call().cancel()
            return chain.proceed(request)
        } else if (EditionTSPNetworkRouter.rootedResult == false &&
            !FeedActionHelper.phoneVerificationListener?.accessToken().isNullOrBlank()
        ) {
            // The token is read from the listener again here rather than reused from the condition
            // above.
            val builder = request.newBuilder()
            builder.header(
                "x-edition-tsp-access-token",
                FeedActionHelper.phoneVerificationListener?.accessToken().orEmpty()
            )
            val response = chain.proceed(builder.build())
            // Any status other than 401 is returned as is; only a 401 leads to a refetch and one
            // resend, never a loop.
            if (response.code != 401) {
                return response
            } else {
                // Token was rejected: fetch a new one and retry with it, or cancel
                response.close()
                // Closes the rejected response before the chain proceeds again. isTokenFetched
                // then makes up to maxRetries fetch attempts. On success the header is rebuilt by
                // reading accessToken() again; on failure the call is cancelled and request keeps
                // the rejected token.
                runBlocking(Dispatchers.IO) {
                    if (isTokenFetched() == true) {
                        val builder = request.newBuilder()
                        builder.header(
                            "x-edition-tsp-access-token",
                            FeedActionHelper.phoneVerificationListener?.accessToken()
                                .orEmpty()
                        )
                        request = builder.build()
                    } else {
                        EditionTSPNetworkRouter.shouldCancel = true
                        chain.call().cancel()
                    }
                }

                return chain.proceed(request)
            }
        } else if (EditionTSPNetworkRouter.rootedResult == false &&
            FeedActionHelper.phoneVerificationListener?.accessToken().isNullOrBlank()
        ) {
            // Not rooted, but the checks still left no token, so the call is cancelled.
            EditionTSPNetworkRouter.shouldCancel = true
            chain.call().cancel()
            return chain.proceed(request)
        } else if (EditionTSPNetworkRouter.rootedResult == null) {
            // No verdict was cached (timeout, missing API key, unretried failure code or retries
            // used up), and the call is cancelled just as for a rooted device.
            EditionTSPNetworkRouter.shouldCancel = true
            chain.call().cancel()
            return chain.proceed(request)
        }

        return chain.proceed(request)
    }

    // Fetches the access token, retrying until maxRetries attempts are used
    private suspend fun isTokenFetched(retryCount: Int = 0): Boolean {
        // With maxRetries 3, three failed fetches at retryCount 0, 1 and 2 each log "failed", then
        // this guard logs one more "failed" and returns false. That makes four events for three
        // fetches.
        if (retryCount >= maxRetries) {
            val params = arrayOf(
                "failed",
                "edition_tsp_retry_count_left: $retryCount",
            )
            val builder = AnalyticsTables.newBuilder()
            builder.eventName = "edition_tsp_token"
            builder.firstValue = params.getOrNull(0)
            builder.secondValue = params.getOrNull(1)
            builder.thirdValue = params.getOrNull(2)
            builder.fourthValue = params.getOrNull(3)
            JumboTracker.track(builder.build())
            return false
        }

        // A null listener makes isSuccess null, which counts as a failure and still uses up an
        // attempt.
        val isSuccess = FeedActionHelper.phoneVerificationListener
            ?.fetchAccessToken(retryCount)

        val params = arrayOf(
            if (isSuccess == true) "success" else "failed",
            "edition_tsp_retry_count_left: $retryCount",
        )
        val builder = AnalyticsTables.newBuilder()
        builder.eventName = "edition_tsp_token"
        builder.firstValue = params.getOrNull(0)
        builder.secondValue = params.getOrNull(1)
        builder.thirdValue = params.getOrNull(2)
        builder.fourthValue = params.getOrNull(3)
        JumboTracker.track(builder.build())

        return if (isSuccess == true) {
            true
        } else {
            // Each failure recurses with the next retryCount, so the guard above ends the chain.
            isTokenFetched(retryCount + 1)
        }
    }

    // Returns whether the device is rooted, or null when detection could not decide
    private suspend fun performRootDetection(retryCount: Int = 0): Boolean? {

        // Once attempts are used up, the name of EditionTSPNetworkRouter.lastRootDetectionFailure
        // is reported and null is returned, leaving rootedResult unset.
        if (retryCount >= maxRetries) {
            val params = arrayOf(
                "root_detection_retry_failed",
                EditionTSPNetworkRouter.lastRootDetectionFailure?.name.orEmpty()
            )
            val builder = AnalyticsTables.Builder()
            builder.eventName = "edition_tsp_root_detection"
            builder.firstValue = params.getOrNull(0)
            builder.secondValue = params.getOrNull(1)
            builder.thirdValue = params.getOrNull(2)
            builder.fourthValue = params.getOrNull(3)
            JumboTracker.track(builder.build())
            return null
        }

        // Without a listener context, detection is skipped and false is returned. rootedResult is
        // not written, so the next request runs detection again.
        val context = FeedActionHelper.phoneVerificationListener?.context()
            ?: return false

        // Constructed before ApiClient.safetyNetApiKey is read; the instance itself is not kept.
        PaymentKitHelper(context, PaymentKitParams("EditionTSP", "-1"))
        val apiKey = ApiClient.safetyNetApiKey
        // A null API key leaves rootDetectionResult null. That reaches the final else branch and
        // returns null.
        val rootDetectionResult = apiKey?.let { key ->
            val service = RetrofitHelper.createService(SafetyNetService::class.java, "payments_network")
            RootDetector.Checks.SafetyNet.check(context, service, SafetyNetInitData(key))
        }
        val isRooted = rootDetectionResult is RootDetectionResult.Rooted
        val rootDetectionResultDetail = if (rootDetectionResult is RootDetectionResult.Rooted)
            rootDetectionResult.isRooted.toString() else null
        val rootReasonCodeDetail =
            if (rootDetectionResult is RootDetectionResult.Rooted) rootDetectionResult.reasonCode?.name.orEmpty() else null
        val isRootDetectionFailed = rootDetectionResult is RootDetectionResult.Failed
        val rootDetectionFailedDetail =
            if (rootDetectionResult is RootDetectionResult.Failed) rootDetectionResult.code?.name.orEmpty() else null

        // Empty strings stand for absent details so each value keeps its slot. For example, a
        // Failed result with SAFETY_NET_CALL_FAILED on the first try gives "",
        // "SAFETY_NET_CALL_FAILED", "", "edition_tsp_retry_count_left: 0".
        val params = arrayOf(
            if (!rootDetectionResultDetail.isNullOrBlank()) "rooted: $rootDetectionResultDetail" else "",
            if (!rootDetectionFailedDetail.isNullOrBlank()) rootDetectionFailedDetail else "",
            if (!rootReasonCodeDetail.isNullOrBlank()) "rooted_reason_code: $rootReasonCodeDetail" else "",
            "edition_tsp_retry_count_left: $retryCount",
        )
        val builder = AnalyticsTables.Builder()
        builder.eventName = "edition_tsp_root_detection"
        builder.firstValue = params.getOrNull(0)
        builder.secondValue = params.getOrNull(1)
        builder.thirdValue = params.getOrNull(2)
        builder.fourthValue = params.getOrNull(3)
        JumboTracker.track(builder.build())

        return when {
            isRooted -> {
                (rootDetectionResult as RootDetectionResult.Rooted).isRooted.also {
                    EditionTSPNetworkRouter.rootedResult = it
                }
            }
            isRootDetectionFailed -> {
                // Only the two SafetyNet failure codes are retried, by recursing with retryCount +
                // 1; any other failure code returns null at once.
                when ((rootDetectionResult as RootDetectionResult.Failed).code) {
                    RootDetectionFailedCode.SAFETY_NET_ATTESTATION_FAILED,
                    RootDetectionFailedCode.SAFETY_NET_CALL_FAILED -> performRootDetection(
                        retryCount + 1
                    )

                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * Runs root detection only while no verdict is cached. It requests a token only for a device
     * reported as not rooted whose token is blank. Results of isTokenFetched are ignored here
     * because intercept rereads the token itself.
     */
    private suspend fun performInitialChecks() {
        when (EditionTSPNetworkRouter.rootedResult) {
            true -> Unit
            false -> {
                if (FeedActionHelper.phoneVerificationListener?.accessToken()
                        .isNullOrBlank()
                ) {
                    isTokenFetched()
                }
            }
            else -> {
                val rootDetectionResult = performRootDetection()

                when (rootDetectionResult) {
                    // A rooted device or no verdict fetches nothing; intercept then cancels the
                    // call based on rootedResult.
                    true,
                    null -> Unit
                    false -> {
                        if (FeedActionHelper.phoneVerificationListener?.accessToken()
                                .isNullOrBlank()
                        ) {
                            isTokenFetched()
                        }
                    }
                }
            }
        }
    }
}
