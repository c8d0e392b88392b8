package com.zomato.crystal.data

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.base.deeplink.NavigationType
import com.calvizo.calvizoCommonsKit.models.base.QDBaseModel
import com.calvizo.calvizoCommonsKit.models.base.QDPageCustomModel
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.google.gson.Gson
import com.daldelia.quickdelivery.common.deeplink.QDBottomSheetModal
import com.library.zomato.ordering.feed.model.action.FeedUtils
import com.library.zomato.ordering.utils.SnippetListBuilder
import com.zomato.android.zcommons.init.Communicator
import com.zomato.commons.events.Event
import com.zomato.commons.network.GsonFactory
import com.zomato.commons.network.NetworkLogger
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.AdapterFactoryTypes
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.nio.ByteBuffer
import java.util.Collections
import unnamed.StringUtils

class CrystalUtils : Event, o0 {

    /**
     * The key is the canonical class name, so every instance reports the same key.
     */
    override fun getKey() = CrystalUtils::class.java.canonicalName

    override fun zza(): Any {
        // Touches q0 so that its static state is initialized.
        q0.a
        return r9.b.zza().D().toInt()
    }

    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var communicator: Communicator
        @JvmField var application: Application? = null
        @JvmField val nameAttrs = intArrayOf(android.R.attr.name)
        @JvmField val androidNameAttrs = intArrayOf(android.R.attr.name)
        @JvmField val navHostAttrs = intArrayOf(
            R.attr.defaultNavHost
        )
        /**
         * instance and defaultInstance are two separate objects, not one shared reference.
         */
        @JvmField val instance = CrystalUtils()

        @JvmField val defaultInstance = CrystalUtils()

        /**
         * Shared zero-length array that toObjectArray returns for empty input.
         */
        @JvmField val emptyArray = arrayOfNulls<Any>(0)

        fun getNetworkService(clazz: Class<*>?, logTag: String?): Any? = GsonFactory.fromJson(logTag, clazz, "Zomato")

        fun getNetworkPayloadString(body: Any?): String = GsonFactory.toJson(body, "Zomato") ?: ""

        /**
         * Builds one component lazily under the class lock. It is kept in a static field, so the
         * application context is used where available.
         */
        fun getAppUpdateManager(context: Context): com.google.android.play.core.appupdate.b {
            val component: com.google.android.play.core.appupdate.e
            synchronized(com.google.android.play.core.appupdate.d::class.java) {
                if (com.google.android.play.core.appupdate.d.a == null) {
                    val applicationContext = context.applicationContext
                    val contextModule = com.google.android.play.core.appupdate.j(
                        applicationContext ?: context
                    )
                    com.google.android.play.core.appupdate.d.a = com.google.android.play.core.appupdate.e(contextModule)
                }
                component = com.google.android.play.core.appupdate.d.a
            }
            // The cached component is read outside the lock; it is never reset here, so it stays
            // non-null.
            return component.a.zza()
        }

        fun createRetrofitService(clazz: Class<*>?): Any? = RetrofitHelper.createService(clazz, "Zomato")

        /**
         * Segments are separated by \u0001\u0001; \u0001\u0010 stands for a NUL character and
         * \u0001\u0011 for a \u0001 character inside a segment.
         */
        fun decodeResourcePath(path: String): com.google.firebase.firestore.model.n {
            // Anything shorter than 2 characters is rejected. A length of exactly 2 must be the
            // bare separator and decodes to an empty path.
            val length = path.length
            com.google.firebase.firestore.util.b.b(length >= 2, "Invalid path \"%s\"", path)
            val segments: List<String>
            if (length == 2) {
                com.google.firebase.firestore.util.b.b(
                    path[0] == '\u0001' && path[1] == '\u0001',
                    "Non-empty path \"%s\" had length 2",
                    path
                )
                segments = Collections.emptyList()
            } else {
                // An escape marker needs a following character, so the last valid marker position
                // is length - 2.
                val lastEscapeIndex = path.length - 2
                val decoded = ArrayList<String>()
                val segmentBuilder = StringBuilder()
                var start = 0
                while (start < length) {
                    val escapeIndex = path.indexOf('\u0001', start)
                    // Every segment must end with an escape pair. Text after the final pair, or a
                    // marker in the last position, makes the path invalid.
                    if (escapeIndex < 0 || escapeIndex > lastEscapeIndex) {
                        throw IllegalArgumentException(
                            amazonpay.silentpay.a.p("Invalid encoded resource path: \"", path, "\"")
                        )
                    }
                    val escapedIndex = escapeIndex + 1
                    when (path[escapedIndex]) {
                        '\u0001' -> {
                            // Escapes met earlier in the segment have accumulated in
                            // segmentBuilder, so the final piece is appended to that before the
                            // segment is stored.
                            var segment = path.substring(start, escapeIndex)
                            if (segmentBuilder.isNotEmpty()) {
                                segmentBuilder.append(segment)
                                segment = segmentBuilder.toString()
                                segmentBuilder.setLength(0)
                            }
                            decoded.add(segment)
                        }
                        '\u0010' -> {
                            segmentBuilder.append(path.substring(start, escapeIndex))
                            segmentBuilder.append('\u0000')
                        }
                        '\u0011' -> segmentBuilder.append(path.substring(start, escapedIndex))
                        else -> throw IllegalArgumentException(
                            amazonpay.silentpay.a.p("Invalid encoded resource path: \"", path, "\"")
                        )
                    }
                    start = escapeIndex + 2
                }
                segments = decoded
            }
            // An empty segment list maps to n.b instead of constructing a new n.
            return if (segments.isEmpty()) {
                com.google.firebase.firestore.model.n.b
            } else {
                com.google.firebase.firestore.model.n(segments)
            }
        }

        fun distanceToSegment(location: LatLng, startPoint: LatLng, endPoint: LatLng): Double {
            // When the endpoints are equal, the projection denominator below would be zero, so
            // this case is handled first.
            if (startPoint == endPoint) {
                return GeoUtils.distanceBetween(endPoint, location)
            }
            val latitude = Math.toRadians(location.latitude)
            val longitude = Math.toRadians(location.longitude)
            val startLatitude = Math.toRadians(startPoint.latitude)
            val startLongitude = Math.toRadians(startPoint.longitude)
            val endLatitude = Math.toRadians(endPoint.latitude)
            val endLongitude = Math.toRadians(endPoint.longitude)
            val deltaLatitude = endLatitude - startLatitude
            val deltaLongitude = endLongitude - startLongitude
            // Projection parameter of location along the segment, divided by the squared segment
            // length in radians.
            val fraction = amazonpay.silentpay.a.e(
                longitude,
                startLongitude,
                deltaLongitude,
                (latitude - startLatitude) * deltaLatitude
            ) / (deltaLongitude * deltaLongitude + deltaLatitude * deltaLatitude)
            // The projection falls before the start, so the start point is nearest.
            if (fraction <= 0.0) {
                return GeoUtils.distanceBetween(location, startPoint)
            }
            if (fraction >= 1.0) {
                return GeoUtils.distanceBetween(location, endPoint)
            }
            // Both vectors are offsets from startPoint in degrees. The distance is between the
            // location and its projection at fraction along the segment.
            return GeoUtils.distanceBetween(
                LatLng(location.latitude - startPoint.latitude, location.longitude - startPoint.longitude),
                LatLng(
                    (endPoint.latitude - startPoint.latitude) * fraction,
                    (endPoint.longitude - startPoint.longitude) * fraction
                )
            )
        }

        fun encodeResourceSegments(path: com.google.firebase.firestore.model.e): String {
            val builder = StringBuilder()
            val segmentCount = path.o()
            for (i in 0 until segmentCount) {
                if (builder.isNotEmpty()) {
                    builder.append('\u0001')
                    builder.append('\u0001')
                }
                val segment = path.k(i)
                val segmentLength = segment.length
                for (j in 0 until segmentLength) {
                    val ch = segment[j]
                    when (ch) {
                        '\u0000' -> {
                            builder.append('\u0001')
                            builder.append('\u0010')
                        }
                        '\u0001' -> {
                            builder.append('\u0001')
                            builder.append('\u0011')
                        }
                        else -> builder.append(ch)
                    }
                }
            }
            return builder.append('\u0001').append('\u0001').toString()
        }

        /**
         * Null-safe: two nulls are equal by identity, and a null obj1 with a non-null obj2 is
         * unequal.
         */
        fun objectsEqual(obj1: Any?, obj2: Any?): Boolean = obj1 === obj2 || (obj1 != null && obj1.equals(obj2))

        fun navigateToModel(context: Context, baseModel: QDBaseModel?) {
            when (baseModel) {
                is QDPageCustomModel -> {
                    val bundle = Bundle()
                    bundle.putSerializable("model", baseModel)
                    val intent = Intent(context, baseModel.clazz)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                    // The new activity is started before the current one is finished, so the task
                    // never has no activity showing.
                    if (baseModel.navType == NavigationType.REPLACE) {
                        val activity: Activity? = ViewUtils2.getActivityFromContext(context)
                        activity?.finish()
                    }
                }
                is QDPageModel -> {
                    val bundle = Bundle()
                    bundle.putSerializable("model", baseModel)
                    val intent = Intent(context, baseModel.clazz)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
                is QDBottomSheetModal -> {
                    (context as? FragmentActivity)?.supportFragmentManager?.let {
                        baseModel.bottomSheetDialogFragment.show(
                            it,
                            baseModel.bottomSheetDialogFragment.tag
                        )
                    }
                }
            }
        }
        /**
         * These are getters, so each read fetches the config again. A missing name, secret or id
         * becomes an empty string.
         */
        val networkName: String get() = NetworkLogger.getConfig("Zomato").name ?: ""
        val networkSecret: String get() = NetworkLogger.getConfig("Zomato").secret ?: ""
        val networkVersionCode: Int get() = NetworkLogger.getConfig("Zomato").versionCode
        val NETWORK_ID: String get() = NetworkLogger.getNetworkId("Zomato") ?: ""
        val adapterGson: Gson get() = GsonFactory.getGson(AdapterFactoryTypes.APP, "Zomato")
        val appPackageKey get() = FeedUtils.buildFilteredStackTrace("com.application.zomato", "Zomato")
        val networkFlavor get() = NetworkLogger.getConfig("Zomato").flavor

        fun handleDeeplink(context: Context, deeplink: String, extras: Map<String, Any>?): Boolean {
            // Returns false only when parsing fails. True means navigateToModel ran, even if it
            // ignored the model type.
            val baseModel =
                SnippetListBuilder.parseDeeplink(deeplink, extras) ?: return false
            navigateToModel(context, baseModel)
            return true
        }

        fun handleCalvizoDeeplink(
            context: Context,
            data: CalvizoDeeplinkActionData
        ) {
            // A null deeplink returns without doing anything. No extras are passed.
            val baseModel =
                SnippetListBuilder.parseDeeplink(data.deeplink ?: return, null)
            baseModel?.let { navigateToModel(context, it) }
        }

        fun isAppWebUrl(url: String): Boolean {
            if (TextUtils.isEmpty(url) || Uri.parse(url) == null) {
                return false
            }
            val uri = Uri.parse(url)
            // && binds tighter than ||, so a dev build whose config name contains "zdev" returns
            // true for any URL. Hosts are compared ignoring case.
            return ("http" == uri.scheme || "https" == uri.scheme) &&
                    ("www.foodapp.example".equals(uri.host, ignoreCase = true) ||
                            "foodapp.example".equals(uri.host, ignoreCase = true)) ||
                    (NetworkLogger.isDev() && NetworkLogger.getConfig("Zomato")
                        .name.contains("zdev"))
        }

        fun setIntegerIfSet(format: MediaFormat, key: String, value: Int) {
            // -1 means unset, so the key is left absent from the format.
            if (value != -1) {
                format.setInteger(key, value)
            }
        }

        fun setCodecSpecificData(format: MediaFormat, initializationData: List<*>) {
            // Entries become MediaFormat codec-specific-data keys csd-0, csd-1, and so on, in list
            // order. Each entry must be a ByteArray, or the cast throws.
            for (i in initializationData.indices) {
                format.setByteBuffer(
                    StringUtils.concat(15, "csd-", i),
                    ByteBuffer.wrap(initializationData[i] as ByteArray)
                )
            }
        }

        /**
         * Tolerates the collection changing size during iteration: the array grows if more
         * elements appear and is trimmed if fewer do.
         */
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                return emptyArray
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                return emptyArray
            }
            var i = 0
            var result = arrayOfNulls<Any>(size)
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Grows by about 1.5 times, e.g. i = 10 gives (31 ushr 1) = 15. If the
                    // multiplication overflows, the result is at most i, so it is capped at
                    // Int.MAX_VALUE - 2, or fails once already there.
                    var newLen = i * 3 + 1 ushr 1
                    if (newLen <= i) {
                        if (i >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        newLen = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newLen)
                } else if (!iterator.hasNext()) {
                    // The iterator yielded fewer than size elements, so only the filled part is
                    // returned.
                    return result.copyOf(i)
                }
            }
        }

        /**
         * Fills the caller's array when size fits. Otherwise it allocates a new array of the same
         * component type.
         */
        fun toTypedArray(
            collection: Collection<*>,
            array: Array<Any?>
        ): Array<out Any?> {
            val size = collection.size
            if (size == 0) {
                // A null at index 0 tells the caller that no elements were written.
                if (array.isNotEmpty()) {
                    array[0] = null
                }
                return array
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (array.isNotEmpty()) {
                    array[0] = null
                }
                return array
            }
            var i = 0
            var result: Array<Any?>
            if (size <= array.size) {
                result = array
            } else {
                @Suppress("UNCHECKED_CAST")
                result = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    var newLen = i * 3 + 1 ushr 1
                    if (newLen <= i) {
                        if (i >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        newLen = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newLen)
                } else if (!iterator.hasNext()) {
                    // When the caller's array was used, a null is placed right after the last
                    // element as a terminator.
                    if (result === array) {
                        array[i] = null
                        return array
                    }
                    return result.copyOf(i)
                }
            }
        }

        /**
         * byteName2 is Any?, so a non-String value is never equal unless it is the same reference.
         */
        fun equalStrings(byteName: String?, byteName2: Any?) =
            byteName === byteName2 || (byteName != null && byteName.equals(byteName2))

        /**
         * Returns true if the byte is not a UTF-8 continuation byte of the form `10xxxxxx`.
         */
        fun isNotContinuationByte(b: Byte): Boolean = b > -65
    }
}
