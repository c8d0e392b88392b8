package com.zomato.karma

import android.os.Build
import java.io.File

/**
 * The app's device-trust helper: collects what the device says about itself and runs a local
 * integrity check at the moments given by [IntegrityEvent]. Results and device info are handed to
 * [reportSink] when one is set (the host wires it to its network layer); otherwise they are only
 * kept as the last result.
 */
object KarmaSdk {

    /** Receives (kind, payload) for each device-info push and integrity result; null drops them. */
    @JvmStatic
    var reportSink: ((String, Map<String, Any?>) -> Unit)? = null

    /** The result of the last integrity check, or null before the first one. */
    @JvmStatic
    @Volatile
    var lastIntegrityResult: Map<String, Any?>? = null
        private set

    private val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")

    /** Sends the device's model, maker, OS level and build fingerprint. */
    @JvmStatic
    fun pushDeviceInfo() {
        val info = linkedMapOf<String, Any?>(
            "manufacturer" to Build.MANUFACTURER,
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "device" to Build.DEVICE,
            "sdk_int" to Build.VERSION.SDK_INT,
            "os_release" to Build.VERSION.RELEASE,
            "fingerprint" to Build.FINGERPRINT,
        )
        reportSink?.invoke("device_info", info)
    }

    /** Runs the local integrity checks for [event] and reports the outcome. */
    @JvmStatic
    fun startIntegrityCheck(event: IntegrityEvent) {
        val rooted = SU_PATHS.any { runCatching { File(it).exists() }.getOrDefault(false) } ||
            (Build.TAGS?.contains("test-keys") == true)
        val emulator = Build.FINGERPRINT?.startsWith("generic") == true ||
            Build.MODEL?.contains("Emulator") == true ||
            Build.HARDWARE?.contains("goldfish") == true ||
            Build.HARDWARE?.contains("ranchu") == true
        val result = linkedMapOf<String, Any?>(
            "event" to event.eventName,
            "rooted" to rooted,
            "emulator" to emulator,
            "passed" to (!rooted && !emulator),
            "timestamp" to System.currentTimeMillis(),
        )
        lastIntegrityResult = result
        reportSink?.invoke("integrity", result)
    }
}
