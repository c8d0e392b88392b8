/*
 * Groups several otherwise independent helpers in one class that also implements an event
 * observer, a measurement interface and the combo tracker. The companion object holds three shared
 * instances, styleable attribute index arrays and static helpers: a QR matrix run penalty,
 * overflow guards, blocker preference keys, push permission state, promise time text styles,
 * lenient string formatting, Compose text painting and network code. The network helpers either
 * build a synthetic error Response from an exception or record a request metric, which reads and
 * then removes the per-URL entry in RequestMetricsStore.connectionTimings. Instance methods
 * forward menu events to MenuTrackingImpl or build Jumbo events, choosing a PU or O2 event name by
 * the redesigned page flag.
 */
package com.library.zomato.ordering.utils

import android.app.NotificationManager
import android.os.Build
import android.os.NetworkOnMainThreadException
import android.util.Log
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.ImageTextSnippetDataTypePromiseTime
import com.calvizo.calvizoCommonsKit.utils.ColorDataUtils
import com.google.android.gms.internal.measurement.ib
import com.google.common.collect.Ordering
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AppRequestMetric
import com.library.zomato.jumbo2.tables.EventTable.AnalyticsEventBuilder
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.tracking.ComboTracker
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.zomato.commons.events.EventObserver
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.GsonFactory
import com.zomato.commons.network.NetworkAppContext
import com.zomato.commons.network.NetworkLogger
import com.zomato.commons.network.RequestMetricsStore
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.ErrorBody
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.SortedSet
import java.util.concurrent.CancellationException
import java.util.logging.Level
import java.util.logging.Logger
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLKeyException
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.StreamResetException
import org.apache.http.conn.ConnectTimeoutException

/**
 * Carries no instance fields, so every instance behaves the same and differs only by which
 * companion field hands it out.
 */
class LocationRequestHandler : EventObserver,
    com.google.android.gms.measurement.internal.o0,
    ComboTracker {

    /**
     * Three distinct instances are published for the three interface roles; since getKey returns
     * the class name, all three report the same key.
     */
    companion object {
        @JvmField
        val EVENT_OBSERVER = LocationRequestHandler()

        @JvmField
        val MEASUREMENT_FLAG = LocationRequestHandler()

        @JvmField
        val COMBO_TRACKER = LocationRequestHandler()

        /**
         * When an array like this is passed to obtainStyledAttributes, the TypedArray index of
         * each value is its position here, so entries must keep their order or readers get the
         * wrong attribute.
         */
        @JvmField
        val FLOW_LAYOUT_ATTRS = intArrayOf(
            android.R.attr.gravity, R.attr.debugDraw, R.attr.horizontalSpacing,
            R.attr.itemSpacing, R.attr.lineSpacing, R.attr.maxLines, R.attr.orientation, R.attr.verticalSpacing,
        )

        @JvmField
        val FLOW_LAYOUT_PARAMS_ATTRS = intArrayOf(
            R.attr.layout_horizontalSpacing, R.attr.layout_newLine,
            R.attr.layout_verticalSpacing,
        )

        /**
         * Holds the same two attributes, in the same order, as ICONFONT_TEXT_VIEW_ATTRS.
         */
        @JvmField
        val ICONFONT_ATTRS = intArrayOf(R.attr.iconfont_enable_feedback, R.attr.iconfont_enable_shadow)

        @JvmField
        val PAGE_INDICATOR_ATTRS = intArrayOf(
            R.attr.customIndicatorEnabled, R.attr.indicatorBgColor,
            R.attr.indicatorDefaultColor, R.attr.indicatorHeight, R.attr.indicatorSelectedColor,
            R.attr.indicatorSizeMicro, R.attr.indicatorSizeMini, R.attr.indicatorSizeNormal,
            R.attr.indicatorSizeSelected, R.attr.indicatorSpacing, R.attr.indicatorType, R.attr.maxIndicatorCount,
        )

        @JvmField
        val STAR_COLOR_ATTRS = intArrayOf(R.attr.defaultStarColor, R.attr.filledStarColor)

        @JvmField
        val RATED_BLOCK_ATTRS = intArrayOf(R.attr.ratedBlockDimenConfig, R.attr.ratingType)

        @JvmField
        val CUSTOM_RATED_BLOCK_ATTRS = intArrayOf(
            R.attr.customRatedBlockSize, R.attr.customSubtitleSize, R.attr.customTitleSize,
            R.attr.ratedBlockEmptytColor, R.attr.ratedBlockFilledColor, R.attr.ratedBlockbetweenSpacing,
            R.attr.starColor, R.attr.starUnfilledColor,
        )

        @JvmField
        val SHIMMER_BACKGROUND_ATTRS = intArrayOf(R.attr.bgColor, R.attr.shimmer_corner_radius)

        @JvmField
        val SHIMMER_ATTRS = intArrayOf(
            R.attr.shimmer_angle, R.attr.shimmer_animation_duration, R.attr.shimmer_auto_start,
            R.attr.shimmer_color, R.attr.shimmer_gradient_center_color_width, R.attr.shimmer_layout_id,
            R.attr.shimmer_mask_width, R.attr.shimmer_reverse_animation,
        )

        @JvmField
        val CHECKABLE_VIEW_ATTRS = intArrayOf(
            android.R.attr.checked, R.attr.controlColor, R.attr.primaryText,
            R.attr.secondaryText, R.attr.selector, R.attr.textViewOrientation, R.attr.titleColor,
        )

        @JvmField
        val CHECKABLE_GROUP_ATTRS = intArrayOf(R.attr.maxChecked, R.attr.minChecked)

        @JvmField
        val VIEW_FLIPPER_ATTRS = intArrayOf(R.attr.viewflipper_autostart, R.attr.vsb_hint)

        @JvmField
        val STAR_RATING_ATTRS = intArrayOf(R.attr.betweenSpacing, R.attr.dimenConfig, R.attr.starCount)

        @JvmField
        val ICONFONT_TEXT_VIEW_ATTRS = intArrayOf(R.attr.iconfont_enable_feedback, R.attr.iconfont_enable_shadow)

        @JvmField
        val RATING_BAR_ATTRS = intArrayOf(
            R.attr.betweenSpacing, R.attr.customStarSize, R.attr.customSubtitleTextSize,
            R.attr.customTextSize, R.attr.dimenConfig, R.attr.starDefaultColor, R.attr.starFilledColor,
        )

        @JvmField
        val PROGRESS_VIEW_ATTRS = intArrayOf(
            R.attr.zprogressview_custom_color, R.attr.zprogressview_size,
            R.attr.zprogressview_type,
        )

        @JvmField
        val ASPECT_RATIO_ATTRS = intArrayOf(R.attr.aspectRatio)

        @JvmField
        val SEPARATOR_ATTRS = intArrayOf(
            R.attr.force_bold, R.attr.is_endintended, R.attr.is_start_intended,
            R.attr.sep_background_type, R.attr.sep_indent_type, R.attr.start_end_intended, R.attr.zseparator_color,
            R.attr.zseparator_type,
        )

        @JvmField
        val GRAVITY_ATTRS = intArrayOf(android.R.attr.gravity)

        @JvmField
        val STEPPER_ATTRS = intArrayOf(R.attr.stepper_type, R.attr.stepper_version)

        @JvmField
        val STEPPER_SIZE_ATTRS = intArrayOf(R.attr.stepper_size)

        @JvmField
        val STEPPER_SIZE_V3_ATTRS = intArrayOf(R.attr.stepper_size_v3)

        @JvmField
        val SWITCH_ATTRS = intArrayOf(
            R.attr.checkedButtonColor, R.attr.checkedTrackColor, R.attr.uncheckedButtonColor,
            R.attr.uncheckedTrackColor,
        )

        @JvmField
        val TEXT_VIEW_ATTRS = intArrayOf(
            R.attr.textViewType, R.attr.ztextview_badge_color,
            R.attr.ztextview_capitalizefirstword, R.attr.ztextview_custom_text_color, R.attr.ztextview_enable_feedback,
            R.attr.ztextview_enable_opacity, R.attr.ztextview_fontface, R.attr.ztextview_force_italic,
            R.attr.ztextview_kerning, R.attr.ztextview_section_header_separator_type,
            R.attr.ztextview_section_header_type, R.attr.ztextview_textcolor_type, R.attr.ztextview_type,
        )

        @JvmField
        val TRUNCATE_TEXT_ATTRS = intArrayOf(
            R.attr.delimiter, R.attr.tailColor, R.attr.tailText, R.attr.truncate,
            R.attr.truncateLength,
        )

        @JvmField
        val BUTTON_ATTRS = intArrayOf(
            R.attr.custom_height, R.attr.custom_width, R.attr.left_icon, R.attr.primary_text,
            R.attr.sub_text, R.attr.zuk_button_size, R.attr.zuk_button_type, R.attr.zuk_enabled,
            R.attr.zuk_gradient_color,
        )

        /**
         * Penalty for runs of five or more equal cells in each row (or column) of the matrix.
         */
        @JvmStatic
        fun computeRunPenalty(matrix: ByteMatrix, isHorizontal: Boolean): Int {
            // For a horizontal scan each outer step is a row and the inner loop walks its columns;
            // for vertical the roles swap and the cell is read as array[j][i].
            val outerLimit = if (isHorizontal) matrix.height else matrix.width
            val innerLimit = if (isHorizontal) matrix.width else matrix.height
            val array = matrix.array
            var penalty = 0
            for (i in 0 until outerLimit) {
                // Whether or not the first cell equals this seed, runLength ends up as 1 after it,
                // so each line starts a fresh run.
                var previous: Byte = -1
                var runLength = 0
                for (j in 0 until innerLimit) {
                    val cell = if (isHorizontal) array[i][j] else array[j][i]
                    if (cell == previous) {
                        runLength++
                    } else {
                        // A run is scored only when it ends; a run of 5 adds 3, a run of 7 adds 5,
                        // and a run of 4 adds nothing.
                        if (runLength >= 5) {
                            penalty = runLength + -5 + 3 + penalty
                        }
                        previous = cell
                        runLength = 1
                    }
                }
                // Scores the run still open at the end of the line; without this, runs touching
                // the last cell would never count.
                if (runLength >= 5) {
                    penalty = runLength + -5 + 3 + penalty
                }
            }
            return penalty
        }

        @JvmStatic
        fun checkNoIntOverflow(a: Int, b: Int, methodName: String, condition: Boolean) {
            if (!condition) {
                throw ArithmeticException("overflow: $methodName($a, $b)")
            }
        }

        @JvmStatic
        fun checkNoLongOverflow(condition: Boolean, methodName: String, a: Long, b: Long) {
            if (!condition) {
                throw ArithmeticException("overflow: $methodName($a, $b)")
            }
        }

        @JvmStatic
        fun getMaxRepeatCountKey(blockerId: String?): String {
            // A null or empty id yields an empty key instead of a key with a missing suffix.
            return blockerId?.takeIf { it.isNotEmpty() }?.let { "blocker_id_max_repeat_count_$it" } ?: ""
        }

        @JvmStatic
        fun getBlockerStateKey(blockerId: String?): String {
            return blockerId?.takeIf { it.isNotEmpty() }?.let { "blocker_state_for_id_$it" } ?: ""
        }

        @JvmStatic
        fun getBlockerState(blockerId: String?): Int {
            // An empty key skips the preferences lookup entirely and returns 0.
            val key = getBlockerStateKey(blockerId)
            // A stored state that was never written also reads as 0, so callers cannot tell it
            // apart from a missing id.
            return if (key.isNotEmpty()) SharedPrefsHelper.getInt(key, 0) else 0
        }

        /**
         * Builds a synthetic response that carries an error code and a JSON error body for a failed request.
         */
        @JvmStatic
        fun createErrorResponse(exception: Exception?, request: Request, protocol: Protocol?, tag: String): Response {
            // The pair is the HTTP-style code and the JSON error text used as the response
            // message.
            val (code, errorBody) = try {
                // Subclass checks come before their parents: a SocketTimeoutException gives 1007,
                // not the 1009 of other InterruptedIOExceptions or the 1019 of the general
                // IOException branch, which SocketException and SSLException would also match if
                // they came later.
                val (message, errorCode) = when (exception) {
                    is InterruptedIOException -> when (exception) {
                        is SocketTimeoutException -> "" to 1007
                        is ConnectTimeoutException -> "" to 1008
                        else -> "" + exception.javaClass.simpleName to 1009
                    }
                    is SocketException -> when (exception) {
                        is NoRouteToHostException -> "" to 1010
                        is ConnectException -> "" to 1011
                        is PortUnreachableException -> "" to 1012
                        else -> "" to 1013
                    }
                    is SSLException -> when (exception) {
                        is SSLHandshakeException -> "" to 1014
                        is SSLPeerUnverifiedException -> "" to 1015
                        is SSLKeyException -> "" to 1016
                        else -> "" to 1017
                    }
                    is StreamResetException -> "" to 1018
                    is IOException -> "" to 1019
                    is ConnectionShutdownException -> "" to 1020
                    is NetworkOnMainThreadException -> "" to 1021
                    else -> if (exception !is UnknownHostException && exception !is CancellationException) {
                        "" + exception!!.javaClass.simpleName + " - " + exception.message + "" + request.url to 1998
                    } else {
                        // A null exception reaches this branch too, and the !! then throws, so the
                        // catch below produces code 0.
                        exception!!.javaClass.simpleName to 1999
                    }
                }
                // The stack trace is captured once and serialised with the message through the
                // Gson instance for this tag.
                val stackTraceString = Log.getStackTraceString(exception)
                errorCode to GsonFactory.getGson(tag).toJson(ErrorBody(message, stackTraceString))
            } catch (t: Throwable) {
                // Any failure while mapping or serialising falls back to code 0 and an ErrorBody
                // naming the thrown type, so the caller still receives a Response.
                NetworkLogger.communicator?.logAndPrintException(t)
                val stackTraceString = Log.getStackTraceString(t)
                0 to GsonFactory.getGson(tag).toJson(ErrorBody(t.javaClass.simpleName, stackTraceString))
            }
            // Response.Builder needs a protocol, so HTTP/1.1 is used when none is given; the JSON
            // goes in the status message and the exception text forms a body with no media type.
            return Response.Builder()
                .request(request)
                .protocol(protocol ?: Protocol.HTTP_1_1)
                .message(errorBody)
                .code(code)
                .body("$exception}".toResponseBody(null))
                .build()
        }

        @JvmStatic
        fun getPushPermissionParams(): HashMap<String, String> {
            val map = HashMap<String, String>()
            // Devices below API 33 never count as denied, so they always report "1".
            map["push_permission"] = if (!isPushPermissionDenied()) "1" else "0"
            // Reads the flag written by markPushPermissionAsked; it stays "0" until that has run
            // once.
            map["push_permission_asked"] =
                if (!SharedPrefsHelper.getBoolean("push_permission_asked", false)) "0" else "1"
            return map
        }

        @JvmStatic
        fun getPromiseTimeSubtitle(text: String?, data: ImageTextSnippetDataTypePromiseTime?): TextData {
            // Color and font fall back independently, so snippet data with only a font still gets
            // the grey 600 default color.
            val color = data?.subtitleData?.color ?: ColorData("grey", "600")
            val font = data?.subtitleData?.font ?: TextSizeData("regular", "400")
            return TextData(text, color, font)
        }

        @JvmStatic
        fun getPromiseTimeTitle(
            text: String?,
            colorHex: String?,
            data: ImageTextSnippetDataTypePromiseTime?,
        ): TextData {
            // Precedence is the explicit hex color, then the snippet title color, then black 900.
            val color = colorHex?.let { ColorDataUtils.fromHex(it) }
                ?: data?.titleData?.color
                ?: ColorData("black", "900")
            val font = data?.titleData?.font ?: TextSizeData("extrabold", "700")
            return TextData(text, color, font)
        }

        @JvmStatic
        fun hasSameComparator(elements: Iterable<*>, comparator: Comparator<*>): Boolean {
            // A SortedSet with a null comparator sorts naturally, so natural ordering is
            // substituted before comparing.
            val elementsComparator: Comparator<*>? = if (elements is SortedSet<*>) {
                elements.comparator() ?: Ordering.natural<Comparable<Any>>()
            } else if (elements is com.google.common.collect.SortedMultiset<*>) {
                elements.comparator()
            } else {
                // Any other iterable gives false even if its elements happen to be in comparator
                // order.
                return false
            }
            // The result relies on the comparators' equals, so a TreeSet built without a
            // comparator matches Ordering.natural().
            return comparator == elementsComparator
        }

        // Notifications need a runtime permission from API 33 on.
        @JvmStatic
        fun isPushPermissionDenied(): Boolean {
            // Fetches the NotificationManager by its service name from ResourceHelper.context on
            // every call, even on releases where the result is not used.
            val manager = ResourceHelper.context.getSystemService("notification") as NotificationManager
            return Build.VERSION.SDK_INT >= 33 && !manager.areNotificationsEnabled()
        }

        /**
         * Substitutes the arguments into the template; arguments left over are appended in brackets.
         */
        @JvmStatic
        fun lenientFormat(template: String?, vararg args: Any?): String {
            // A null template becomes the text "null" instead of failing.
            val templateString = template.toString()
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (i in values.indices) {
                val arg = values[i]
                // A null argument prints as "null"; an argument whose toString throws is replaced
                // by text such as "<com.example.Foo@1b6d3586 threw
                // java.lang.IllegalStateException>" and a warning is logged, so one bad argument
                // cannot make formatting fail.
                values[i] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString =
                            arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings").log(
                            Level.WARNING,
                            "Exception during lenientFormat for $objectToString",
                            e,
                        )
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // Reserves the template length plus about 16 characters per argument to limit buffer
            // growth.
            val builder = StringBuilder(templateString.length + 16 * values.size)
            var templateStart = 0
            var argIndex = 0
            // Arguments are consumed in order; the loop ends when they run out or no further
            // placeholder is found.
            while (argIndex < values.size) {
                val placeholderStart = templateString.indexOf("", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(templateString, templateStart, placeholderStart)
                builder.append(values[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            // Whatever follows the last substituted placeholder is copied as is.
            builder.append(templateString, templateStart, templateString.length)
            // Arguments the loop did not consume are appended after the template as a bracketed,
            // comma-separated list.
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (i in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[i])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun trackRequestMetrics(
            request: Request,
            response: Response,
            chain: RealInterceptorChain,
            extraInfo: String?,
            tag: String,
        ) {
            val communicator = NetworkLogger.communicator
            // Requests to hosts that NetworkUtils excludes produce neither the cache event nor the
            // metric.
            if (!NetworkUtils.isHostExcluded(request.url.host)) {
                // Uses OkHttp's send and receive timestamps, both in milliseconds.
                val responseTime = response.receivedResponseAtMillis - response.sentRequestAtMillis
                // Timings are keyed by the full URL string and removed once read, so the store
                // does not grow and a later request to the same URL cannot pick up these numbers.
                val timing = RequestMetricsStore.connectionTimings[request.url.toString()]
                RequestMetricsStore.connectionTimings.remove(request.url.toString())
                val cacheable = response.header("X-Check-Cacheable")
                // The cache info event is sent only when the header says YES, in any letter case.
                if (cacheable != null && cacheable.equals("YES", ignoreCase = true)) {
                    AnalyticsEventBuilder().apply {
                        eventName = "AkamaiCacheInfo"
                        var1 = request.url.toString()
                        var2 = response.header("X-Cache")
                        var3 = response.header("Akamai-Cache-Status")
                        var4 = cacheable
                        JumboTracker.track(build())
                    }
                }
                val builder = AppRequestMetric.Builder()
                // Results in "consumer" whenever a communicator is set and an empty string
                // otherwise.
                builder.appType = if (communicator != null) {
                    communicator.getAppType()
                    "consumer"
                } else {
                    ""
                }
                val appName = NetworkLogger.getAppName(tag)
                // Leaves the builder's default app name when none is registered for the tag.
                if (appName != null) {
                    builder.appName = appName
                }
                if (communicator != null) {
                    communicator.getAppVersion()
                    builder.appVersion = ""
                }
                builder.deviceName = Build.MANUFACTURER + " " + Build.MODEL
                builder.osVersion = Build.VERSION.SDK_INT.toString()
                builder.requestMethod = request.method
                // OkHttp reports -1 for a body whose length is unknown; only a missing body
                // becomes 0.
                builder.requestSize = request.body?.contentLength() ?: 0L
                builder.requestContentType = request.header("Content-Type") ?: ""
                builder.requestContentEncoding = request.header("Content-Encoding") ?: ""
                builder.requestAcceptEncoding = request.header("Accept-Encoding") ?: ""
                // With no connection attached to the chain, the protocol is recorded as empty.
                val connection = chain.connection()
                builder.protocol = if (connection != null) connection.protocol().name else ""
                builder.responseCode = response.code
                builder.responseTime = responseTime
                builder.responseContentType = response.header("Content-Type") ?: ""
                builder.responseContentEncoding = response.header("Content-Encoding") ?: ""
                builder.responseAcceptEncoding = response.header("Accept-Encoding") ?: ""
                builder.responseSize = response.body?.contentLength() ?: 0L
                builder.tlsVersion = response.handshake?.tlsVersion?.name ?: ""
                // NetworkAppContext.context must be set before any tracked request, or the !!
                // throws here.
                builder.networkState = NetworkUtils.getNetworkState(NetworkAppContext.context!!)
                builder.networkType = NetworkUtils.getNetworkType()
                builder.countryId = communicator?.getCountryId() ?: 0
                builder.dnsDuration = timing?.dnsDuration ?: 0L
                builder.connectDuration = timing?.connectDuration ?: 0L
                // Unsuccessful responses carry their message or body for debugging.
                builder.errorBody = if (!response.isSuccessful) {
                    // Prefers the status message; otherwise reads the body through NetworkUtils,
                    // falling back to the body's toString if reading throws, and any other failure
                    // is logged and leaves the field empty.
                    try {
                        if (response.message.isNotEmpty()) {
                            response.message
                        } else {
                            try {
                                val body = NetworkUtils.getResponseBody(response)
                                if (body.isEmpty()) "" else body
                            } catch (e: Exception) {
                                response.body!!.toString()
                            }
                        }
                    } catch (t: Throwable) {
                        NetworkLogger.communicator?.logAndPrintException(t)
                        ""
                    }
                } else {
                    ""
                }
                builder.remoteAddress = timing?.remoteAddress ?: ""
                builder.requestId = request.header("X-Request-Id") ?: ""
                builder.akamaiRequestId = response.header("X-Akamai-Request-ID") ?: ""
                builder.responseHeaderValue = response.header("") ?: ""
                // With no stored timing the connection counts as reused and the DNS and connect
                // durations stay 0.
                builder.connectionState = timing?.connectionState ?: AppRequestMetric.ConnectionState.REUSED
                builder.networkQuality = NetworkUtils.getNetworkQuality(NetworkAppContext.context!!)
                // Falls back to "unknown" when there is no communicator or it returns null.
                builder.requestSource = communicator?.getRequestSource(request.url) ?: "unknown"
                // True only when the tag is exactly "com.zomato".
                builder.isMainApp = "com.zomato" == tag
                builder.extraInfo = extraInfo
                val metric = builder.build()
                val url = request.url.toString()
                // The metric is built on the calling thread, but sending is deferred to the
                // request metric queue with the URL captured as a string.
                JumboTracker.requestMetricQueue.enqueue { JumboTracker.trackRequestMetric(metric, url) }
            }
        }

        /**
         * Draws the laid out text, clipping it to the layout bounds when it overflows and overflow is not visible.
         */
        @JvmStatic
        fun paintTextLayout(canvas: Canvas, textLayoutResult: TextLayoutResult) {
            val size = textLayoutResult.size
            val multiParagraph = textLayoutResult.multiParagraph
            // For example, a box 100 wide holding a paragraph 120 wide overflows, as does any text
            // cut off by its line limit.
            val hasVisualOverflow = size.width < multiParagraph.width ||
                multiParagraph.didExceedMaxLines ||
                size.height < multiParagraph.height
            // TextOverflow.Visible never clips, however far the text spills.
            val needClipping = hasVisualOverflow && textLayoutResult.layoutInput.overflow != TextOverflow.Visible
            if (needClipping) {
                val bounds = Rect(Offset.Zero, Size(size.width.toFloat(), size.height.toFloat()))
                // Saving before clipping lets the finally block restore the canvas even if
                // painting throws; save and restore run only as a pair, when clipping.
                canvas.save()
                canvas.clipRect(bounds, ClipOp.Intersect)
            }
            try {
                val style = textLayoutResult.layoutInput.style
                val brush = style.brush
                // A brush wins over the solid color, and style alpha is passed only with the
                // brush.
                if (brush != null) {
                    multiParagraph.paint(canvas, brush, style.alpha, style.shadow, style.textDecoration)
                } else {
                    multiParagraph.paint(canvas, style.color, style.shadow, style.textDecoration)
                }
            } finally {
                if (needClipping) {
                    canvas.restore()
                }
            }
        }

        @JvmStatic
        fun setHeight(height: Int, view: View) {
            val layoutParams = view.layoutParams
            // A view with no layout params yet is left unchanged.
            if (layoutParams != null) {
                layoutParams.height = height
                // Assigning the params back is what makes the view request a new layout with the
                // new height.
                view.layoutParams = layoutParams
            }
        }

        @JvmStatic
        fun markPushPermissionAsked() {
            // Sets the flag read by getPushPermissionParams and stores the time it was asked in
            // epoch milliseconds.
            SharedPrefsHelper.putBoolean("push_permission_asked", true)
            SharedPrefsHelper.putLong("push_permission_asked_ts", System.currentTimeMillis())
        }
    }

    override fun trackMenuItemOpened(
        restaurantId: Int,
        orderType: OrderType,
        itemId: String,
        category: String,
        page: Int,
    ) {
        // Forwards unchanged to MenuTrackingImpl, as does trackMenuItemClosed.
        MenuTrackingImpl.trackMenuItemOpened(restaurantId, orderType, itemId, category, page)
    }

    override fun trackMenuItemClosed(
        restaurantId: Int,
        orderType: OrderType,
        itemId: String,
        category: String,
        page: Int,
    ) {
        MenuTrackingImpl.trackMenuItemClosed(restaurantId, orderType, itemId, category, page)
    }

    override fun trackComboCustomization(
        restaurantId: Int,
        dishId: String?,
        item: ZMenuItem,
        pageType: String?,
        direction: Boolean,
        orderType: OrderType,
        customizationHelperData: CustomizationHelperData?,
        searchType: String?,
        totalComboPrice: Double?,
        isPickup: Boolean?,
        currentFilters: List<*>,
    ) {
        // Forwards with a fixed "menu" value and null in the eleventh position; totalComboPrice is
        // not passed on.
        MenuTrackingImpl.trackMenuItemCustomization(
            restaurantId,
            dishId,
            item,
            pageType,
            direction,
            orderType,
            customizationHelperData,
            searchType,
            "menu",
            isPickup,
            null,
            currentFilters,
        )
    }

    override fun trackComboCustomizationLoaded(
        restaurantId: Int,
        parentItemId: String,
        item: ZMenuItem,
        flow: String?,
        position: Int,
        isRedesignedPage: Boolean,
    ) {
        // Both branches send the same six fields and differ only in the PU or O2 event name;
        // string templates turn a null value into the text "null".
        val menuId = item.id
        val dishCategoryRank = item.getDishCategoryRank()
        if (isRedesignedPage) {
            AnalyticsEventBuilder().apply {
                eventName = "PUComboCustomizationLoaded"
                var1 = "$restaurantId"
                var2 = parentItemId
                var3 = "$menuId"
                var4 = "$dishCategoryRank"
                var5 = flow
                var6 = "$position"
                JumboTracker.track(build())
            }
        } else {
            AnalyticsEventBuilder().apply {
                eventName = "O2ComboCustomizationLoaded"
                var1 = "$restaurantId"
                var2 = parentItemId
                var3 = "$menuId"
                var4 = "$dishCategoryRank"
                var5 = flow
                var6 = "$position"
                JumboTracker.track(build())
            }
        }
    }

    override fun trackComboNavigatorButton(restaurantId: Int, buttonType: String?, isRedesignedPage: Boolean?) {
        // A null flag counts as not redesigned and sends the O2 event.
        if (isRedesignedPage == true) {
            AnalyticsEventBuilder().apply {
                eventName = "PUComboNavigatorButtonTapped"
                var1 = buttonType
                var2 = "$restaurantId"
                JumboTracker.track(build())
            }
        } else {
            AnalyticsEventBuilder().apply {
                eventName = "O2ComboNavigatorButtonTapped"
                var1 = buttonType
                var2 = "$restaurantId"
                JumboTracker.track(build())
            }
        }
    }

    override fun trackComboDishRemoved(
        restaurantId: Int,
        parentItemId: String,
        item: ZMenuItem,
        position: Int,
        isRedesignedPage: Boolean,
    ) {
        val menuId = item.id
        val dishCategoryRank = item.getDishCategoryRank()
        // Same pattern as the loaded event but with five fields, position last.
        if (isRedesignedPage) {
            AnalyticsEventBuilder().apply {
                eventName = "PUComboDishRemoved"
                var1 = "$restaurantId"
                var2 = parentItemId
                var3 = "$menuId"
                var4 = "$dishCategoryRank"
                var5 = "$position"
                JumboTracker.track(build())
            }
        } else {
            AnalyticsEventBuilder().apply {
                eventName = "O2ComboDishRemoved"
                var1 = "$restaurantId"
                var2 = parentItemId
                var3 = "$menuId"
                var4 = "$dishCategoryRank"
                var5 = "$position"
                JumboTracker.track(build())
            }
        }
    }

    override fun trackComboDishAdded(
        restaurantId: Int,
        parentItemId: String,
        item: ZMenuItem,
        position: Int,
        isRedesignedPage: Boolean
    ) {
        val menuId = item.id
        val dishCategoryRank = item.getDishCategoryRank()
        // Mirrors trackComboDishRemoved field for field, only the event names differ.
        if (isRedesignedPage) {
            AnalyticsEventBuilder().apply {
                eventName = "PUComboDishAdded"
                var1 = "$restaurantId"
                var2 = parentItemId
                var3 = "$menuId"
                var4 = "$dishCategoryRank"
                var5 = "$position"
                JumboTracker.track(build())
            }
        } else {
            AnalyticsEventBuilder().apply {
                eventName = "O2ComboDishAdded"
                var1 = "$restaurantId"
                var2 = parentItemId
                var3 = "$menuId"
                var4 = "$dishCategoryRank"
                var5 = "$position"
                JumboTracker.track(build())
            }
        }
    }

    override fun getKey(): String? {
        // Returns the same key for every instance, including the three companion fields.
        return LocationRequestHandler::class.java.canonicalName
    }

    override fun trackComboBottomButton(restaurantId: Int, subCatId: String?, isRedesignedPage: Boolean) {
        // The two branches place the fields differently: PU sends restaurantId in var1 and
        // subCatId in var2, O2 the reverse.
        if (isRedesignedPage) {
            AnalyticsEventBuilder().apply {
                eventName = "PUComboBottomButtonTapped"
                var1 = "$restaurantId"
                var2 = subCatId
                JumboTracker.track(build())
            }
        } else {
            AnalyticsEventBuilder().apply {
                eventName = "O2ComboBottomButtonTapped"
                var1 = subCatId
                var2 = "$restaurantId"
                JumboTracker.track(build())
            }
        }
    }

    override fun trackComboPageLoaded(restaurantId: Int, item: ZMenuItem, flow: String?, isRedesignedPage: Boolean) {
        val menuId = item.id
        val itemName = item.getMenuName()
        val dishCategoryRank = item.getDishCategoryRank()
        // Unlike the other combo events, this one also sends the item name in var3.
        if (isRedesignedPage) {
            AnalyticsEventBuilder().apply {
                eventName = "PUComboPageLoaded"
                var1 = "$restaurantId"
                var2 = "$menuId"
                var3 = itemName
                var4 = "$dishCategoryRank"
                var5 = flow
                JumboTracker.track(build())
            }
        } else {
            AnalyticsEventBuilder().apply {
                eventName = "O2ComboPageLoaded"
                var1 = "$restaurantId"
                var2 = "$menuId"
                var3 = itemName
                var4 = "$dishCategoryRank"
                var5 = flow
                JumboTracker.track(build())
            }
        }
    }

    override fun zza(): Any? {
        val flagList: List<*>? = com.google.android.gms.measurement.internal.q0.a_5
        return ib.b.zza().zza()
    }
}
