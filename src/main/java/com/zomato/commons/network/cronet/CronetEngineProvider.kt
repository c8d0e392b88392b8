/*
 * Builds and caches one Cronet engine holder per tag and sets up certificate pins on Cronet engine
 * builders. Creating a provider installs the Cronet provider from Play services, creates a
 * numbered storage directory and builds an engine without pins that has QUIC and Brotli enabled,
 * logging the outcome as a pinning event. configurePinning turns each server entry of an SSL
 * pinning response into public key pins on a given builder. It reports success or failure
 * separately for each server.
 */
package com.zomato.commons.network.cronet

import android.content.Context
import android.util.Base64
import com.google.android.gms.net.CronetProviderInstaller
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.EventName
import com.library.zomato.jumbo2.tables.NetworkEngineVariant
import com.library.zomato.jumbo2.tables.PinningMechanism
import com.zomato.commons.network.NetworkAppContext
import com.zomato.commons.network.NetworkLogger
import com.zomato.commons.network.certificatePinning.PinningHelper
import com.zomato.commons.network.certificatePinning.SSLPinningResponse
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import org.chromium.net.CronetEngine

class CronetEngineProvider(tag: String) {
    var engineWithPinning: CronetEngine? = null
    var engineWithoutPinning: CronetEngine? = null

    /**
     * Incremented by each createStorageDir call, so directory names from one provider end in _1,
     * _2 and so on.
     */
    private var dirCounter: Int = 0

    init {
        val context = NetworkAppContext.appContext!!
        // Installs the Play services Cronet provider before any builder is created.
        CronetProviderInstaller.installProvider(context)
        try {
            createStorageDir(context, "non_pinning")
            val builderWithoutPin = CronetEngine.Builder(context).apply {
                enableQuic(true)
                enableBrotli(true)
            }
            engineWithoutPinning = builderWithoutPin.build()
            // Success and failure are both reported as BUILDING_CRONET_ENGINE events; on failure
            // the message is attached, the exception goes to the crash logger and
            // engineWithoutPinning stays null.
            logEngineBuild(tag, true, null, NetworkEngineVariant.CRONET_ENGINE_WITHOUT_PINNING)
        } catch (e: Exception) {
            logEngineBuild(tag, false, e.message, NetworkEngineVariant.CRONET_ENGINE_WITHOUT_PINNING)
            NetworkLogger.crashLogger?.logAndPrintException(e)
        }
    }

    /**
     * Returns the directory path when it already exists or was just created, otherwise null.
     */
    private fun createStorageDir(context: Context, engineName: String): String? {
        dirCounter++
        val storageDirPath = context.filesDir.absolutePath + "/" + engineName + "_" + dirCounter
        return if (File(storageDirPath).exists() || File(storageDirPath).mkdirs()) {
            storageDirPath
        } else {
            null
        }
    }

    companion object Companion {
        private val instances = ConcurrentHashMap<String, CronetEngineProvider>()

        /**
         * Returns the provider cached for this tag, or constructs one, which builds its engine
         * immediately, and stores it in the map.
         */
        fun getInstance(tag: String): CronetEngineProvider {
            return instances[tag] ?: CronetEngineProvider(tag).also {
                instances[tag] = it
            }
        }

        /**
         * isFailure is the inverse of isSuccess, and every event from this method is tagged with
         * the Cronet pinning mechanism.
         */
        fun logEngineBuild(tag: String, isSuccess: Boolean, exception: String?, engineVariant: NetworkEngineVariant) {
            val eventBuilder = PinningHelper.createEventBuilder(tag, EventName.BUILDING_CRONET_ENGINE)
            eventBuilder.isFailure = isSuccess.not()
            eventBuilder.errorMessage = exception
            eventBuilder.engineVariant = engineVariant
            eventBuilder.setPinningMechanism(PinningMechanism.CRONET_FLOW)
            JumboTracker.logPinningEvent(eventBuilder.build(), null)
        }

        /**
         * Does nothing when the response or its server list is null; each server is handled in its
         * own try, so one bad entry does not stop the others.
         */
        fun configurePinning(builder: CronetEngine.Builder, sslPinningResponse: SSLPinningResponse?, tag: String) {
            sslPinningResponse?.servers?.forEach { server ->
                val certificateSet: MutableSet<ByteArray> = LinkedHashSet()
                val expirationList: MutableList<Date> = mutableListOf()
                try {
                    server.sha256?.forEach { certDetails ->
                        if (certDetails.certificate != null && certDetails.expiryDate != null) {
                            // Base64.decode throws IllegalArgumentException on malformed input,
                            // which lands in the catch below and logs PINNING_FAILED for this
                            // server.
                            val certificate = Base64.decode(certDetails.certificate, Base64.DEFAULT)
                            certificateSet.add(certificate)
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                            val expiryDate: Date? = try {
                                dateFormat.parse(certDetails.expiryDate)
                            } catch (e: ParseException) {
                                NetworkLogger.crashLogger?.logAndPrintException(e)
                                null
                            }
                            if (expiryDate != null) {
                                expirationList.add(expiryDate)
                            }
                        }
                    }
                    // Sorting newest first and taking the last element picks the earliest expiry.
                    // For example, expiries 30 and 90 days ahead sort to [90, 30] and 30 is used,
                    // so the domain's pin set expires with its soonest certificate.
                    expirationList.sortWith { date1, date2 -> date2.compareTo(date1) }
                    val expirationDate = expirationList.lastOrNull()
                    // If no expiry date was parsed, no pins are added for this domain;
                    // allowAllSubdomains defaults to false when absent.
                    if (expirationDate != null) {
                        builder.addPublicKeyPins(
                            server.domain,
                            certificateSet,
                            server.allowAllSubdomains ?: false,
                            expirationDate
                        )
                    }
                    // Logged once the server's entries are processed, including when no pins were
                    // added.
                    val eventBuilder =
                        PinningHelper.createEventBuilder(tag, EventName.PINNING_SUCCESS)
                    eventBuilder.engineVariant = NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING
                    eventBuilder.setPinningMechanism(PinningMechanism.CRONET_FLOW)
                    JumboTracker.logPinningEvent(eventBuilder.build(), null)
                } catch (e: Exception) {
                    val eventBuilder =
                        PinningHelper.createEventBuilder(tag, EventName.PINNING_FAILED)
                    eventBuilder.engineVariant = NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING
                    eventBuilder.setPinningMechanism(PinningMechanism.CRONET_FLOW)
                    JumboTracker.logPinningEvent(eventBuilder.build(), null)
                }
            }
        }
    }
}
