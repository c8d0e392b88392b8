package com.zomato.library.editiontsp.network

import java.io.File
import payments.zomato.commons.security.RootDetectionFailedCode
import payments.zomato.commons.security.RootReasonCode

/**
 * Root-check state of the edition card calls, shared by the network interceptor and the dashboard: whether
 * the device was found rooted, why the last check failed, and whether pending calls must be cancelled.
 */
object EditionTSPNetworkRouter {

    /** Set by the interceptor when the current request must not go out. */
    @JvmStatic
    @Volatile
    var shouldCancel: Boolean = false

    /** The interceptor's verdict: true rooted, false not rooted, null not decided yet. */
    @JvmStatic
    @Volatile
    var rootedResult: Boolean? = null

    /** Why the last attestation failed, for the retry-failed event. */
    @JvmStatic
    @Volatile
    var lastRootDetectionFailure: RootDetectionFailedCode? = null

    /** The dashboard's verdict: true rooted, false not rooted, null not checked yet. */
    @JvmStatic
    @Volatile
    var rootDetected: Boolean? = null

    /** Why the device was found rooted by [detectRoot]; null when it was not. */
    @JvmStatic
    @Volatile
    var rootReason: RootReasonCode? = null

    private val suPaths = listOf(
        "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
        "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
    )

    /**
     * Checks the device on this process (an su binary on one of the usual paths), stores the verdict in [rootDetected] and calls [callback] with [rootCheckStatus].
     */
    @JvmStatic
    fun detectRoot(rootCheckStatus: Int, callback: (Int) -> Unit) {
        rootReason = if (suPaths.any { File(it).exists() }) RootReasonCode.SU_BINARY_FOUND else null
        rootDetected = rootReason != null
        callback(rootCheckStatus)
    }
}
