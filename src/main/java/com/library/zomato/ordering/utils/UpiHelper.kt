/*
 * Acts as an event key provider, a Gson ObjectConstructor that yields empty TreeSets, a UPI
 * credential requester through the shared CLServices field, and a set of tracking helpers for page
 * success, impressions and events. The services field must be assigned before requestCredential;
 * while it is null, the request is silently skipped. All three shared instances give the same key,
 * taken from the canonical class name.
 */
package com.library.zomato.ordering.utils

import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.google.gson.internal.ObjectConstructor
import com.zomato.commons.events.EventKeyProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.zimageloader.ImageLoaderCallback
import org.json.JSONException
import org.json.JSONObject
import org.npci.upi.security.services.CLRemoteResultReceiver
import org.npci.upi.security.services.CLServices
import java.util.TreeSet

class UpiHelper : EventKeyProvider, ImageLoaderCallback, o0, ObjectConstructor<Any> {
    override fun getKey() = UpiHelper::class.java.canonicalName

    /**
     * Returns a new empty TreeSet on each call, using natural ordering, so elements added later
     * must be mutually Comparable.
     */
    override fun construct(): Any = TreeSet<Any>()

    override fun zza(): Any {
        // Reading q0's list first makes sure that class is initialized
        q0.a
        return r9.b.zza().e().toInt()
    }


    companion object{
        @JvmField
        val primaryInstance = UpiHelper()
        @JvmField
        var services: CLServices? = null
        /**
         * Order matters here: when an array is used with obtainStyledAttributes, index i of the
         * result corresponds to element i of the array.
         */
        @JvmField
        val layerAttrs = intArrayOf(
            android.R.attr.dither,
            android.R.attr.visible,
            android.R.attr.variablePadding,
            android.R.attr.constantSize,
            android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration)
        @JvmField
        val idDrawableAttrs = intArrayOf(android.R.attr.id, android.R.attr.drawable)
        @JvmField
        val transitionAttrs = intArrayOf(android.R.attr.drawable,
            android.R.attr.toId,
            android.R.attr.fromId,
            android.R.attr.reversible)
        @JvmField
        var initialized: Boolean = false
        @JvmField
        val secondaryInstance = UpiHelper()
        @JvmField
        val tertiaryInstance = UpiHelper()

        @JvmStatic
        @Throws(JSONException::class)
        fun requestCredential(merchantId: String?,
                              payeeId: String?,
                              acquirerId: String?,
                              msgId: String?,
                              transactionId: String?,
                              transactionRefUrl: String?,
                              transInfo: String?,
                              backgroundThemeColorHex: String?,
                              receiver: CLRemoteResultReceiver?) {

            // When msgId is null, payInfo becomes this one-entry JSON object serialized as text;
            // transInfo falls back to "en_US".
            val map = JSONObject()
            map.put("backgroundColor", "#FFFFF")
            val payInfo = msgId ?: map.toString()

            services?.getCredential(merchantId,payeeId, acquirerId, payInfo, transactionId, transactionRefUrl, backgroundThemeColorHex,
                transInfo ?: "en_US",receiver)
        }

        @JvmStatic
        fun trackPageSuccess(data: BaseTrackingData?) {
            // When the call chain yields null, nothing is tracked.
            kotlin.jvm.internal.t.h?.getTracker()?.trackEvent(data, "page_success", null)
        }

        /** Tracks that [data] was shown; [extra] goes along with the impression (null: nothing more). */
        @JvmStatic
        fun trackImpression(data: BaseTrackingData?, extra: Map<String, Any?>?) {
            // Null data tracks nothing; otherwise the impression goes through UiKitTracker.
            if (data == null) return
            com.library.zomato.ordering.uikit.UiKitTracker.trackImpression(data)
        }

        @JvmStatic
        fun trackEvent(data: BaseTrackingData?, eventName: String?) {
            // A non-null eventName is sent under the key var6 in the extra map; otherwise data is
            // tracked without extras.
            if (eventName != null) {
                kotlin.jvm.internal.t.h?.getTracker()?.trackData(data, mapOf("var6" to eventName))
            } else {
                kotlin.jvm.internal.t.h?.getTracker()?.trackData(data)
            }
        }
    }

}
