/*
 * Gathers static helpers in the companion object of an Event that keys itself by its canonical
 * class name. Network config, Gson and Retrofit access go through one fixed config name. Deeplinks
 * are parsed into page models that navigateToModel turns into activity starts or bottom sheets.
 * encodeResourceSegments and decodeResourcePath convert between Firestore path segments and one
 * escaped string. Most tracking wrappers funnel into trackPaymentEvent, which passes its values
 * positionally to trackEvent, and the coroutine helpers build scopes that carry a Job and start or
 * yield coroutines.
 */
package com.zomato.crystal.data

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.RectF
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.base.deeplink.NavigationType
import com.calvizo.calvizoCommonsKit.models.base.QDBaseModel
import com.calvizo.calvizoCommonsKit.models.base.QDPageCustomModel
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.daldelia.quickdelivery.common.deeplink.QDBottomSheetModal
import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.google.android.gms.measurement.internal.q5
import com.google.gson.Gson
import com.library.zomato.ordering.feed.model.action.FeedUtils
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.SnippetListBuilder
import com.zomato.android.zcommons.init.Communicator
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventKey
import com.zomato.commons.network.GsonFactory
import com.zomato.commons.network.NetworkLogger
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.AdapterFactoryTypes
import com.zomato.ui.atomiclib.utils.ViewUtils2
import io.grpc.internal.i1
import io.grpc.internal.k2
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.h2
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.n2
import payments.zomato.molecules.PaymentsNoContentView
import unnamed.StringUtils

/**
 * Every instance reports the same getKey value, so instance, defaultInstance, KEY_INSTANCE and
 * SUPPLIER_INSTANCE are distinct objects sharing one key.
 */
class CrystalUtils : Event, EventKey, o0 {

    override fun getKey() = CrystalUtils::class.java.canonicalName

    override fun zza(): Any {
        // Touches q0 so that its static state is initialized.
        q0.a
        return r9.b.zza().D().toInt()
    }

    companion object {
        /**
         * Has no value until assigned; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var communicator: Communicator
        /**
         * Nothing in this class assigns it, so readers must handle null.
         */
        @JvmField var application: Application? = null
        @JvmField val nameAttrs = intArrayOf(android.R.attr.name)
        @JvmField val androidNameAttrs = intArrayOf(android.R.attr.name)
        @JvmField val navHostAttrs = intArrayOf(
            R.attr.defaultNavHost
        )
        @JvmField val instance = CrystalUtils()

        @JvmField val defaultInstance = CrystalUtils()

        /**
         * A shared zero-length array that toObjectArray returns for empty input instead of
         * allocating one each time.
         */
        @JvmField val emptyArray = arrayOfNulls<Any>(0)

        fun getNetworkService(clazz: Class<*>?, logTag: String?): Any? = GsonFactory.fromJson(logTag, clazz, "Zomato")

        /**
         * A null JSON result becomes an empty string.
         */
        fun getNetworkPayloadString(body: Any?): String = GsonFactory.toJson(body, "Zomato") ?: ""

        fun getAppUpdateManager(context: Context): com.google.android.play.core.appupdate.b {
            val component: com.google.android.play.core.appupdate.e
            // Locking on the class that holds the cached field means two threads racing here
            // create the component at most once.
            synchronized(com.google.android.play.core.appupdate.d::class.java) {
                if (com.google.android.play.core.appupdate.d.a == null) {
                    val applicationContext = context.applicationContext
                    // Prefers the application context and falls back to the passed context only
                    // when applicationContext is null.
                    val contextModule = com.google.android.play.core.appupdate.j(
                        applicationContext ?: context
                    )
                    com.google.android.play.core.appupdate.d.a = com.google.android.play.core.appupdate.e(contextModule)
                }
                // After the first call the cached component is reused, so the context passed on
                // later calls has no effect.
                component = com.google.android.play.core.appupdate.d.a
            }
            return component.a.zza()
        }

        fun <T> createRetrofitService(clazz: Class<T>): T = RetrofitHelper.createService(clazz, "Zomato")

        /**
         * Segments are separated by \u0001\u0001; \u0001\u0010 stands for a NUL character and
         * \u0001\u0011 for a \u0001 character inside a segment.
         */
        fun decodeResourcePath(path: String): com.google.firebase.firestore.model.n {
            val length = path.length
            com.google.firebase.firestore.util.b.b(length >= 2, "Invalid path \"%s\"", path)
            val segments: List<String>
            // Length 2 is legal only as the bare separator, which decodes to zero segments.
            if (length == 2) {
                com.google.firebase.firestore.util.b.b(
                    path[0] == '\u0001' && path[1] == '\u0001',
                    "Non-empty path \"%s\" had length 2",
                    path
                )
                segments = Collections.emptyList()
            } else {
                // An escape must start at or before this index, so the character after it at
                // escapeIndex + 1 is inside the string.
                val lastEscapeIndex = path.length - 2
                val decoded = ArrayList<String>()
                val segmentBuilder = StringBuilder()
                var start = 0
                while (start < length) {
                    val escapeIndex = path.indexOf('\u0001', start)
                    if (escapeIndex < 0 || escapeIndex > lastEscapeIndex) {
                        throw IllegalArgumentException(
                            amazonpay.silentpay.a.p("Invalid encoded resource path: \"", path, "\"")
                        )
                    }
                    val escapedIndex = escapeIndex + 1
                    when (path[escapedIndex]) {
                        '\u0001' -> {
                            var segment = path.substring(start, escapeIndex)
                            if (segmentBuilder.isNotEmpty()) {
                                segmentBuilder.append(segment)
                                segment = segmentBuilder.toString()
                                segmentBuilder.setLength(0)
                            }
                            decoded.add(segment)
                        }
                        '\u0010' -> {
                            // Text before the escape is buffered because the segment is not
                            // finished, and the pair stands for one NUL.
                            segmentBuilder.append(path.substring(start, escapeIndex))
                            segmentBuilder.append('\u0000')
                        }
                        '\u0011' -> segmentBuilder.append(path.substring(start, escapedIndex))
                        else -> throw IllegalArgumentException(
                            amazonpay.silentpay.a.p("Invalid encoded resource path: \"", path, "\"")
                        )
                    }
                    // Each escape consumes exactly two characters, so scanning resumes just past
                    // the pair.
                    start = escapeIndex + 2
                }
                segments = decoded
            }
            // Zero segments return the static n.b instead of building a new object from an empty
            // list.
            return if (segments.isEmpty()) {
                com.google.firebase.firestore.model.n.b
            } else {
                com.google.firebase.firestore.model.n(segments)
            }
        }

        fun distanceToSegment(location: LatLng, startPoint: LatLng, endPoint: LatLng): Double {
            // Equal endpoints would make the denominator below zero, so the distance to that
            // single point is returned instead.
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
            // The code below reads fraction as a position along the segment in radian coordinates.
            // At or below 0 the start point is used, and at or above 1 the end point is used.
            val fraction = amazonpay.silentpay.a.e(
                longitude,
                startLongitude,
                deltaLongitude,
                (latitude - startLatitude) * deltaLatitude
            ) / (deltaLongitude * deltaLongitude + deltaLatitude * deltaLatitude)
            if (fraction <= 0.0) {
                return GeoUtils.distanceBetween(location, startPoint)
            }
            if (fraction >= 1.0) {
                return GeoUtils.distanceBetween(location, endPoint)
            }
            // Between the ends, the distance is taken between two offsets from startPoint in
            // degrees: the offset of location and the point fraction of the way along the segment.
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
                // The separator goes between segments, not before the first, and the closing
                // separator after the loop ends the last segment.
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
         * Returns true for the same reference, including both null. Otherwise obj1.equals decides,
         * and a null obj1 with a non-null obj2 gives false.
         */
        fun objectsEqual(obj1: Any?, obj2: Any?): Boolean = obj1 === obj2 || (obj1 != null && obj1.equals(obj2))

        fun navigateToModel(context: Context, baseModel: QDBaseModel?) {
            // A null model, or one that matches none of the three types, does nothing; the
            // branches are tested in the order written.
            when (baseModel) {
                is QDPageCustomModel -> {
                    val bundle = Bundle()
                    // The model travels as a Serializable extra under the key model, so the
                    // started activity must read it back under that key.
                    bundle.putSerializable("model", baseModel)
                    val intent = Intent(context, baseModel.clazz)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                    // REPLACE finishes the current activity after starting the new one. When no
                    // activity can be found from the context, nothing is finished.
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
                        // The sheet is shown only when the context is a FragmentActivity; any
                        // other context skips it without error.
                        baseModel.bottomSheetDialogFragment.show(
                            it,
                            baseModel.bottomSheetDialogFragment.tag
                        )
                    }
                }
            }
        }
        /**
         * These getters run on every access, so they reflect the config at read time. A null name
         * or secret reads as an empty string.
         */
        val networkName: String get() = NetworkLogger.getConfig("Zomato").name ?: ""
        val networkSecret: String get() = NetworkLogger.getConfig("Zomato").secret ?: ""
        val networkVersionCode: Int get() = NetworkLogger.getConfig("Zomato").versionCode
        val NETWORK_ID: String get() = NetworkLogger.getNetworkId("Zomato") ?: ""
        /**
         * The JVM getter is renamed because its default name, getAdapterGson, would clash with the
         * getAdapterGson function below.
         */
        @get:JvmName("getAppAdapterGson")
        val adapterGson: Gson get() = GsonFactory.getGson(AdapterFactoryTypes.APP, "Zomato")
        val appPackageKey get() = FeedUtils.buildFilteredStackTrace("com.application.zomato", "Zomato")
        val networkFlavor get() = NetworkLogger.getConfig("Zomato").flavor

        fun handleDeeplink(context: Context, deeplink: String, extras: Map<String, Any>?): Boolean {
            // Returns false only when the deeplink does not parse to a model; true does not mean
            // navigateToModel matched a branch.
            val baseModel =
                SnippetListBuilder.parseDeeplink(deeplink, extras) ?: return false
            navigateToModel(context, baseModel)
            return true
        }

        fun handleCalvizoDeeplink(
            context: Context,
            data: CalvizoDeeplinkActionData
        ) {
            // A null deeplink returns at once, and no extras are passed to the parser.
            val baseModel =
                SnippetListBuilder.parseDeeplink(data.deeplink ?: return, null)
            baseModel?.let { navigateToModel(context, it) }
        }

        fun isAppWebUrl(url: String): Boolean {
            if (TextUtils.isEmpty(url) || Uri.parse(url) == null) {
                return false
            }
            val uri = Uri.parse(url)
            // The scheme must be http or https and the host one of the two listed, ignoring case.
            // Because && binds tighter than ||, the dev clause stands alone: with a dev config
            // whose name contains zdev, every non-empty url returns true.
            return ("http" == uri.scheme || "https" == uri.scheme) &&
                    ("www.foodapp.example".equals(uri.host, ignoreCase = true) ||
                            "foodapp.example".equals(uri.host, ignoreCase = true)) ||
                    (NetworkLogger.isDev() && NetworkLogger.getConfig("Zomato")
                        .name.contains("zdev"))
        }

        fun setIntegerIfSet(format: MediaFormat, key: String, value: Int) {
            // -1 marks an unset value, and the key is then left out of the format rather than
            // stored as -1.
            if (value != -1) {
                format.setInteger(key, value)
            }
        }

        fun setCodecSpecificData(format: MediaFormat, initializationData: List<*>) {
            for (i in initializationData.indices) {
                // Each element must be a ByteArray or the cast throws. It is wrapped without
                // copying, under a key built from csd- and its index.
                format.setByteBuffer(
                    StringUtils.concat(15, "csd-", i),
                    ByteBuffer.wrap(initializationData[i] as ByteArray)
                )
            }
        }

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
                    // The iterator yielded more than size said, so the array grows by about half;
                    // infix ushr binds looser than arithmetic, so for i = 4 the new length is
                    // (4*3+1) ushr 1 = 6.
                    var newLen = i * 3 + 1 ushr 1
                    if (newLen <= i) {
                        // If i * 3 + 1 overflowed, newLen can fall to i or below. The length is
                        // then capped at Int.MAX_VALUE - 2, and an array already that long throws.
                        if (i >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        newLen = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newLen)
                } else if (!iterator.hasNext()) {
                    // Fewer elements arrived than size said, so the array is trimmed to the i
                    // slots actually filled.
                    return result.copyOf(i)
                }
            }
        }

        fun toTypedArray(
            collection: Collection<*>,
            array: Array<Any?>
        ): Array<out Any?> {
            val size = collection.size
            if (size == 0) {
                // For empty input the caller's array comes back with null at index 0, marking
                // where the contents end.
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
            // A large enough caller array is filled in place. Otherwise reflection makes a new
            // array with the same component type and exactly size slots.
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
                    // When filling the caller's array stops early, the slot after the last element
                    // is set to null. An exactly full array gets no marker, and an array replaced
                    // by growth is trimmed instead.
                    if (result === array) {
                        array[i] = null
                        return array
                    }
                    return result.copyOf(i)
                }
            }
        }

        /**
         * Same rule as objectsEqual: the same reference or both null gives true, and otherwise
         * byteName.equals decides.
         */
        fun equalStrings(byteName: String?, byteName2: Any?) =
            byteName === byteName2 || (byteName != null && byteName.equals(byteName2))

        /**
         * Returns true if the byte is not a UTF-8 continuation byte of the form `10xxxxxx`.
         */
        fun isNotContinuationByte(b: Byte): Boolean = b > -65


        @JvmField
        val KEY_INSTANCE = CrystalUtils()

        /**
         * The order of the attributes fixes the index of each value in a TypedArray obtained with
         * this array.
         */
        @JvmField
        val COLOR_STATE_LIST_ITEM_ATTRS = intArrayOf(
            android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha,
            com.application.zomato.R.attr.lStar
        )

        @JvmField
        val FONT_FAMILY_ATTRS = intArrayOf(
            R.attr.fontProviderAuthority, R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage,
            R.attr.fontProviderQuery, com.application.zomato.R.attr.fontProviderSystemFontFamily
        )

        @JvmField
        val FONT_FAMILY_FONT_ATTRS = intArrayOf(
            android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle,
            R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex
        )

        @JvmField
        val GRADIENT_COLOR_ATTRS = intArrayOf(
            android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type,
            android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode,
            android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX,
            android.R.attr.endY
        )

        @JvmField
        val GRADIENT_COLOR_ITEM_ATTRS = intArrayOf(android.R.attr.color, android.R.attr.offset)

        @JvmField
        val SUPPLIER_INSTANCE = CrystalUtils()

        /**
         * These three inline wrappers expand at the call site into trackPaymentEvent with one, two
         * or three values.
         */
        @JvmStatic
        inline fun trackNameOnly(eventName: String) {
            trackPaymentEvent(eventName)
        }

        @JvmStatic
        inline fun trackNameAndLabel(eventName: String, label: String?) {
            trackPaymentEvent(eventName, label)
        }

        @JvmStatic
        inline fun trackNameLabelValue(eventName: String, label: String?, value: String?) {
            trackPaymentEvent(eventName, label, value)
        }

        /** The key tracking pages post their [CrystalActionData] events under; the action dispatcher listens to it. */
        @JvmStatic
        val crystalActionEventKey: CrystalUtils
            get() = instance

        /** The Gson with the app's type adapters registered. */
        @JvmStatic
        fun getAdapterGson(): Gson = GsonFactory.getGson("Zomato")

        /**
         * buildPostBody serializes through this method after replacing a null params map with an
         * empty map.
         */
        @JvmStatic
        fun toJson(obj: Any?): String = GsonFactory.toJson(obj, "Zomato")

        /** [params] as the JSON body of a request. */
        @JvmStatic
        fun buildPostBody(params: Map<String, String>?): String = toJson(params ?: emptyMap<String, String>())

        /**
         * Scopes from here always carry a Job, which cancelScope requires.
         */
        @JvmStatic
        fun createScopeWithDefaults(context: CoroutineContext): kotlinx.coroutines.CoroutineScope = createScope(context)

        @JvmStatic
        fun getRectOnScreen(view: View): RectF = getViewRectOnScreen(view)

        @JvmStatic
        fun setViewHeight(height: Int, view: View) = updateViewHeight(height, view)

        /**
         * logEvent and trackEventWithDetails behave identically: both pass label on through
         * trackPaymentEvent.
         */
        @JvmStatic
        fun logEvent(eventName: String, label: String?) = trackPaymentEvent(eventName, label)

        @JvmStatic
        fun trackEventWithDetails(eventName: String, label: String?) = trackPaymentEvent(eventName, label)

        @JvmStatic
        fun trackFailureMessage(eventName: String, label: String?, value: String?, data1: String?) =
            trackPaymentEvent(eventName, label, value, data1)

        @JvmStatic
        fun track(eventName: String, label: String?, value: String?, data1: String?, data2: String?) =
            trackPaymentEvent(eventName, label, value, data1, data2)

        /**
         * Tracks a payments event. Positionally the values are the event's value, its meta and two
         * extras; the rest are passed by name. Only the values that are set go out with the event.
         */
        @JvmStatic
        fun trackEvent(
            eventName: String,
            eventValue: String? = null,
            eventMeta: String? = null,
            extra1: String? = null,
            extra2: String? = null,
            objectId: String? = null,
            pageType: String? = null,
            label: String? = null,
            sectionTitle: String? = null,
            source: String? = null,
            orderId: String? = null,
            flowType: String? = null,
        ) = PaymentsEventTracker.track(
            eventName, eventValue, eventMeta, extra1, extra2, objectId, pageType, label, sectionTitle,
            source, orderId, flowType
        )

        /**
         * The same event, for callers that name it [event] and its value [value]; positionally it
         * takes the values in the same order as the other form.
         */
        @JvmStatic
        fun trackEvent(
            event: String,
            value: String? = null,
            meta: String? = null,
            extra1: String? = null,
            extra2: String? = null,
            source: String? = null,
        ) = trackEvent(
            eventName = event,
            eventValue = value,
            eventMeta = meta,
            extra1 = extra1,
            extra2 = extra2,
            source = source,
        )

        /**
         * Arguments move into trackEvent by position, so label lands in eventValue, value in
         * eventMeta, and data1 and data2 in the two extras. label never reaches the label
         * parameter of trackEvent.
         */
        @JvmStatic
        fun trackPaymentEvent(
            eventName: String,
            label: String? = null,
            value: String? = null,
            data1: String? = null,
            data2: String? = null,
        ) = trackEvent(eventName, label, value, data1, data2)

        /**
         * Hands the current coroutine back to its dispatcher; when the dispatcher runs
         * undispatched, pending unconfined work is processed in place instead.
         */
        @JvmStatic
        suspend fun yieldToDispatcher() {
            suspendCoroutineUninterceptedOrReturn<Unit> sc@{ continuation ->
                val context = continuation.context
                // Throws CancellationException when the job is already cancelled, so a cancelled
                // coroutine does not yield.
                context.ensureActive()
                // When the intercepted continuation is not of this type, Unit is returned at once
                // and the coroutine keeps running without suspending.
                val dispatched = continuation.intercepted() as? kotlinx.coroutines.internal.i<*>
                    ?: return@sc Unit
                // Returning COROUTINE_SUSPENDED after the call on v stops the caller here; the
                // coroutine resumes only through its continuation.
                if (dispatched.d.l0(context)) {
                    dispatched.f = Unit
                    dispatched.c = 1
                    dispatched.d.v(context, dispatched)
                    return@sc COROUTINE_SUSPENDED
                }
                // A fresh n2 is added to the context for this call only, and its flag a, read
                // after the call below, chooses between suspending and the in-place path.
                val yieldContext = n2()
                val yieldedContext = context.plus(yieldContext)
                dispatched.f = Unit
                dispatched.c = 1
                dispatched.d.v(yieldedContext, dispatched)
                if (!yieldContext.a) {
                    return@sc COROUTINE_SUSPENDED
                }
                val eventLoop = h2.a()
                val queue = eventLoop.d
                // With no queue, or when b and c of the queue are equal, Unit is returned and the
                // coroutine continues without suspending.
                if (queue == null || queue.b == queue.c) {
                    return@sc Unit
                }
                if (eventLoop.A0()) {
                    dispatched.f = Unit
                    dispatched.c = 1
                    eventLoop.r0(dispatched)
                    return@sc COROUTINE_SUSPENDED
                }
                // s0(true) is paired with o0(true) in the finally block, so the second call runs
                // even when run throws. The empty loop calls K0 until it returns false.
                eventLoop.s0(true)
                try {
                    dispatched.run()
                    while (eventLoop.K0()) {
                    }
                } catch (e: Throwable) {
                    // A throw from the run goes to dispatched.h rather than propagating, and the
                    // function still returns Unit.
                    dispatched.h(e, null)
                } finally {
                    eventLoop.o0(true)
                }
                Unit
            }
        }

        @JvmStatic
        fun createCancellationException(message: String?, cause: Throwable?): CancellationException {
            // The cause is attached with initCause because this constructor takes only a message.
            val exception = CancellationException(message)
            exception.initCause(cause)
            return exception
        }

        @JvmStatic
        fun createScope(context: CoroutineContext): kotlinx.coroutines.CoroutineScope {
            // An existing Job is kept, and a context without one gets a new Job, so cancelScope
            // works on every scope made here.
            return kotlinx.coroutines.CoroutineScope(
                if (context[Job] == null) context.plus(Job()) else context
            )
        }

        @JvmStatic
        fun createMainScope(): kotlinx.coroutines.CoroutineScope {
            // SupervisorJob lets a child fail without cancelling its siblings or the scope, and
            // the work runs on the main dispatcher.
            val context = kotlinx.coroutines.SupervisorJob().plus(kotlinx.coroutines.Dispatchers.Main)
            return kotlinx.coroutines.CoroutineScope(context)
        }

        @JvmStatic
        fun rangeEmptyMessage(from: Number, until: Number): String {
            return "Random range is empty: [$from, $until)."
        }

        @JvmStatic
        fun getViewRectInWindow(view: View): RectF {
            val location = IntArray(2)
            // The origin comes from window coordinates, and the size from the last measure pass,
            // so an unmeasured view gives a zero-size rect at its position.
            view.getLocationInWindow(location)
            return RectF(
                location[0].toFloat(),
                location[1].toFloat(),
                (view.measuredWidth + location[0]).toFloat(),
                (view.measuredHeight + location[1]).toFloat()
            )
        }

        @JvmStatic
        fun getViewRectOnScreen(view: View): RectF {
            val location = IntArray(2)
            // Same as getViewRectInWindow, except that the origin is in screen coordinates.
            view.getLocationOnScreen(location)
            return RectF(
                location[0].toFloat(),
                location[1].toFloat(),
                (view.measuredWidth + location[0]).toFloat(),
                (view.measuredHeight + location[1]).toFloat()
            )
        }

        @JvmStatic
        fun cancelScope(scope: CoroutineScope, cause: CancellationException?) {
            // A scope without a Job cannot be cancelled, so this throws instead of silently doing
            // nothing.
            val job = scope.coroutineContext[Job]
                ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
            job.cancel(cause)
        }

        @JvmStatic
        fun cancelConsumed(channel: kotlinx.coroutines.channels.ReceiveChannel<*>, cause: Throwable?) {
            var exception: CancellationException? = null
            // A null cause cancels with no exception. A CancellationException passes through
            // unchanged, and any other throwable is wrapped so the channel still gets a
            // CancellationException.
            if (cause != null) {
                exception = cause as? CancellationException
                    ?: createCancellationException("Channel was consumed, consumer had failed", cause)
            }
            channel.cancel(exception)
        }

        @JvmStatic
        fun createGrpcInternal(): i1 {
            return if (k2.e == null) k2() else q5()
        }

        @JvmStatic
        fun resumeWithFailureAndThrow(exception: Throwable, completion: Continuation<*>): Nothing {
            // The completion receives the failure first, and then the same exception is rethrown,
            // so both the completion and the caller see it.
            completion.resumeWith(Result.failure(exception))
            throw exception
        }

        @JvmStatic
        fun getDisabledAlpha(context: Context): Float {
            // Reads disabledAlpha from the theme and gives 0 when the theme has no value; recycle
            // in finally runs even if the read throws.
            val array = context.obtainStyledAttributes(null, intArrayOf(android.R.attr.disabledAlpha))
            try {
                return array.getFloat(0, 0.0f)
            } finally {
                array.recycle()
            }
        }

        @JvmStatic
        fun getColor(id: Int): Int {
            // Depends on AppUtils.context being set, and this getColor overload applies no theme.
            return AppUtils.context.resources.getColor(id)
        }

        @JvmStatic
        fun getDimension(id: Int): Float {
            return AppUtils.context.resources.getDimension(id)
        }

        @JvmStatic
        fun getPaytmVersionName(context: Context): String? {
            val packageManager = context.packageManager
            return try {
                // Looks up a fixed package and returns its version name, or null when that package
                // is not installed.
                val packageInfo = packageManager.getPackageInfo("net.one97.paytm", PackageManager.GET_ACTIVITIES)
                packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            // Finds the last value reached from start by step without passing end. It works from
            // residues rather than end - start, so subtracting the bounds cannot overflow.
            var last = end
            if (step > 0) {
                if (start < end) {
                    // Example: start 0, end 10, step 3 gives end residue 1, start residue 0 and
                    // diff 1, so last is 9, matching 0, 3, 6, 9. When start >= end, end is
                    // returned unchanged.
                    val endMod = end % step
                    val endPositive = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val diff = (endPositive - (if (startMod < 0) startMod + step else startMod)) % step
                    last -= if (diff < 0) diff + step else diff
                }
            } else {
                // A zero step throws; a negative step mirrors the positive case using residues of
                // -step.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    // Example: start 10, end 0, step -3 gives start residue 1, end residue 0 and
                    // diff 1, so last is 1, matching 10, 7, 4, 1.
                    val negatedStep = -step
                    val startMod = start % negatedStep
                    val startPositive = if (startMod < 0) startMod + negatedStep else startMod
                    val endMod = end % negatedStep
                    val diff = (startPositive - (if (endMod < 0) endMod + negatedStep else endMod)) % negatedStep
                    last += if (diff < 0) diff + negatedStep else diff
                }
            }
            return last
        }

        @JvmStatic
        fun isScopeActive(scope: CoroutineScope): Boolean {
            // A scope without a Job counts as active.
            return scope.coroutineContext[Job]?.isActive ?: true
        }

        @JvmStatic
        fun Random.Default.nextIntInRange(range: IntRange): Int {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            // The upper bound of nextInt is exclusive, so last + 1 is used unless last is
            // Int.MAX_VALUE. In that case the range shifts down by one and back up:
            // 5..Int.MAX_VALUE draws from [4, Int.MAX_VALUE) and adds 1. A range covering every
            // Int uses plain nextInt().
            return if (range.last < Int.MAX_VALUE) {
                nextInt(range.first, range.last + 1)
            } else if (range.first > Int.MIN_VALUE) {
                nextInt(range.first - 1, range.last) + 1
            } else {
                nextInt()
            }
        }

        @JvmStatic
        fun Random.Default.nextLongInRange(range: LongRange): Long {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            // Same bound handling as nextIntInRange, for Long ranges.
            return if (range.last < Long.MAX_VALUE) {
                nextLong(range.first, range.last + 1L)
            } else if (range.first > Long.MIN_VALUE) {
                nextLong(range.first - 1L, range.last) + 1L
            } else {
                nextLong()
            }
        }

        /** Holds a single node directly and switches to a list once a second node is added. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
        fun appendNode(holder: Any?, node: LockFreeLinkedListNode): Any? {
            // Callers must keep the returned value. It is the node itself for null, the same list
            // with the node appended for an ArrayList, or a new list holding both otherwise.
            return when (holder) {
                null -> node
                is ArrayList<*> -> {
                    (holder as ArrayList<Any?>).add(node)
                    holder
                }
                else -> {
                    val list = ArrayList<Any?>(4)
                    list.add(holder)
                    list.add(node)
                    list
                }
            }
        }

        @JvmStatic
        fun dpToPx(value: Float): Float {
            // Uses the density from the system resources, not from any particular context.
            return value * Resources.getSystem().displayMetrics.density
        }

        @JvmStatic
        fun removeGlobalLayoutListener(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }

        @JvmStatic
        fun updateViewHeight(height: Int, view: View) {
            val layoutParams = view.layoutParams
            // layoutParams is reassigned only when the height changes, which avoids a needless
            // layout request; a view without layout params is left alone.
            if (layoutParams != null && layoutParams.height != height) {
                layoutParams.height = height
                view.layoutParams = layoutParams
            }
        }

        @JvmStatic
        fun <T> startCancellable(block: suspend () -> T, completion: Continuation<T>) {
            try {
                // The coroutine is created without starting, wrapped by its dispatcher through
                // intercepted(), and then started by resuming with Unit.
                val continuation = block.createCoroutineUnintercepted(completion).intercepted()
                continuation.resumeWith(Result.success(Unit))
            } catch (e: Throwable) {
                // Any throw while creating or starting is sent to completion as a failure and then
                // rethrown.
                resumeWithFailureAndThrow(e, completion)
            }
        }

        @JvmStatic
        fun <R, T> startCancellableWithReceiver(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>,
            onCancellation: ((Throwable) -> Unit)?
        ) {
            try {
                // Same start as startCancellable, with receiver bound as the receiver of the
                // block.
                val continuation = block.createCoroutineUnintercepted(receiver, completion).intercepted()
                continuation.resumeWith(Result.success(Unit))
            } catch (e: Throwable) {
                resumeWithFailureAndThrow(e, completion)
            }
        }

        /** 1 shows the loading state, 2 the error state and 3 hides the view. */
        @JvmStatic
        fun PaymentsNoContentView.applyState(state: Int?) {
            // Any other state, including null, leaves the view unchanged.
            when (state) {
                1 -> {
                    visibility = View.VISIBLE
                    setLoadingState()
                }
                2 -> {
                    visibility = View.VISIBLE
                    setErrorState(context)
                }
                3 -> {
                    visibility = View.GONE
                }
            }
        }
    }
}
