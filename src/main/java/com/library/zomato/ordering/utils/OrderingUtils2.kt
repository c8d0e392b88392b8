/*
 * Holds helpers exposed to Java through @JvmStatic, plus a few public fields on one shared object.
 * All JSON reading and writing goes through the Gson instance from ChatCoreKitProvider. A failure
 * is reported to EventLogger and becomes a null result, and a parse that yields null is logged
 * through logParseError. Other groups handle flow-type checks, query and map conversion, lifecycle
 * owners kept as view tags, starting coroutine blocks without dispatch, font synthesis, span-aware
 * text bounds, adapter payload updates and byte work. findLifecycleOwner only finds an owner that
 * setViewTreeLifecycleOwner stored earlier on the view or an ancestor.
 */
package com.library.zomato.ordering.utils

import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.view.View
import android.view.ViewParent
import androidx.compose.ui.text.font.FontFamilyResolverStandIn as FontFamilyResolverImpl
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.R
import com.application.zomato.network.AppNetworkClient
import com.google.android.gms.internal.measurement.mb
import com.google.android.gms.internal.measurement.nb
import com.library.zomato.ordering.preferences.data.UserPreferenceOptionsData
import com.zomato.chatsdk.chatcorekit.network.response.BottomSheetDataTypeV1
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreKitProvider
import com.zomato.commons.network.NetworkClient
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRendererPayload
import java.io.EOFException
import java.io.Serializable
import java.lang.reflect.Type
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.Result
import payments.zomato.upibind.sushi.data.EventLogger

/**
 * As a KeyedListener the object identifies itself through getKey, which returns its canonical
 * class name.
 */
object OrderingUtils2 : com.zomato.commons.events.KeyedListener, com.google.android.gms.measurement.internal.o0 {
    /**
     * Key read from the payload map by getFlowType.
     */
    private const val FLOW_TYPE = "flowType"

    /**
     * While this is null and showOnboardingPreferences is true, shouldFetchPreferences reports
     * that a fetch is still needed.
     */
    @JvmField
    var preferenceContainer: UserPreferenceOptionsData.Container? = null

    /**
     * Only true turns on shouldFetchPreferences; null and false both turn it off.
     */
    @JvmField
    var showOnboardingPreferences: Boolean? = null

    @JvmField
    var initialized: Boolean = false

    @JvmField
    var loggingEnabled: Boolean = false

    @JvmField
    var featureEnabled: Boolean = false

    /**
     * Filled lazily by getNetworkClient; setting it to null makes the next call build a new
     * client.
     */
    @JvmField
    var networkClient: AppNetworkClient? = null

    /** Set when the user closes the age-consent dialog of the quick-delivery flow. */
    @JvmField
    var ageConsentGranted: Boolean? = null

    /** The onboarding preferences are fetched once a location is known, when login asked for them. */
    @JvmStatic
    val shouldFetchPreferences: Boolean
        get() = showOnboardingPreferences == true && preferenceContainer == null

    @JvmStatic
    fun isEmptyOrSupport(flowType: String?): Boolean = isSupportOrEmptyFlowType(flowType)

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun toJsonString(value: Any?): String? = value?.toJson()

    /**
     * Never returns null, because even a null action gives a map holding actionType.
     */
    @JvmStatic
    fun toTrackingMap(action: ChatBaseAction?): HashMap<String, String> = action.buildActionParams()

    /**
     * Converts an already-parsed Gson tree into classType. A null element returns null without
     * logging. A null result from Gson is logged with the element text and then returned. Any
     * Exception is logged and swallowed, so callers get null for both a failed parse and a missing
     * value.
     */
    @JvmStatic
    fun parseJsonElement(jsonElement: com.google.gson.JsonElement?, classType: Type): Any? {
        if (jsonElement == null) {
            return null
        }
        return try {
            val value = ChatCoreKitProvider.getComponent().getGson().fromJson<Any?>(jsonElement, classType)
            if (value == null) {
                logParseError(jsonElement.toString(), classType)
            }
            value
        } catch (e1: Exception) {
            EventLogger.logException(e1, true)
            null
        }
    }

    @JvmStatic
    fun isSupportOrEmptyFlowType(flowType: String?): Boolean {
        if (flowType == null) {
            return true
        }
        // The comparison is exact and case-sensitive, so "Support" returns false.
        return flowType == "support" || flowType == ""
    }

    /**
     * A null object or an absent member reaches parseJsonElement as null and returns null
     * unlogged, so only members that are present but parse to null get logged.
     */
    @JvmStatic
    fun parseJsonMember(json: com.google.gson.JsonObject?, memberName: String?, classType: Class<*>): Any? {
        return parseJsonElement(json?.get(memberName), classType)
    }

    @JvmStatic
    fun logParseError(value: String, type: Type) {
        EventLogger.logEvent(
            "UNABLE_TO_PARSE",
            mapOf(Pair("value", value), Pair("type", type.toString()))
        )
    }

    /**
     * Keeps one value per name, the first one getQueryParameter finds, so ?a=1&a=2 maps a to 1.
     * Android's Uri throws UnsupportedOperationException from queryParameterNames for a
     * non-hierarchical URI.
     */
    @JvmStatic
    fun queryParamsToMap(uri: Uri): HashMap<String, String> {
        val queryParameterNames: Set<String>? = uri.queryParameterNames
        val queryParams = HashMap<String, String>()

        if (queryParameterNames != null) {
            for (param in queryParameterNames) {
                // A null value skips the name instead of storing null.
                uri.getQueryParameter(param)?.let { queryParams[param] = it }
            }
        }

        return queryParams
    }

    /**
     * Checks the view first, then each ancestor, and stops at the first parent that is not a View.
     * A detached view or a subtree with no tagged view gives null. Each tag under
     * view_tree_lifecycle_owner must be a LifecycleOwner or absent, because the cast fails on any
     * other type.
     */
    @JvmStatic
    fun findLifecycleOwner(view: View): LifecycleOwner? {
        val viewLifecycleOwner = view.getTag(R.id.view_tree_lifecycle_owner) as LifecycleOwner?
        if (viewLifecycleOwner != null) {
            return viewLifecycleOwner
        }

        var resultLifecycleOwner: LifecycleOwner? = viewLifecycleOwner

        var viewParent: ViewParent? = view.parent
        while (resultLifecycleOwner == null && viewParent is View) {
            val parentView = viewParent as View
            resultLifecycleOwner = parentView.getTag(R.id.view_tree_lifecycle_owner) as LifecycleOwner?
            viewParent = parentView.parent
        }
        return resultLifecycleOwner
    }

    /**
     * Writes the tag that findLifecycleOwner reads, so every descendant without its own tag
     * resolves to owner.
     */
    @JvmStatic
    fun setViewTreeLifecycleOwner(view: View, owner: LifecycleOwner) {
        view.setTag(R.id.view_tree_lifecycle_owner, owner)
    }

    /**
     * Calls block at once on the current thread, with completion as its continuation. An exception
     * thrown before the first suspension goes to completion as a failure and is not thrown to the
     * caller. If block returns COROUTINE_SUSPENDED, block must resume completion itself. Any other
     * return value is passed on as the success result.
     */
    @JvmStatic
    fun <T> startUndispatched(block: (Continuation<T>) -> Any?, completion: Continuation<T>) {
        val result = try {
            block(completion)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            return
        }
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            completion.resumeWith(Result.success(result as T))
        }
    }

    /**
     * Same as startUndispatched, with receiver passed to block as its first argument.
     */
    @JvmStatic
    fun <R, T> startUndispatchedWithReceiver(
        block: (R, Continuation<T>) -> Any?,
        receiver: R,
        completion: Continuation<T>
    ) {
        val result = try {
            block(receiver, completion)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            return
        }
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            completion.resumeWith(Result.success(result as T))
        }
    }

    /**
     * Runs block at once with this as its continuation and returns either COROUTINE_SUSPENDED or
     * the final value. A thrown exception is wrapped in kotlinx.coroutines.x and handed to q0 like
     * any other result, so both paths reach the same checks below.
     */
    @JvmStatic
    fun <R, T> kotlinx.coroutines.internal.w<T>.startUndispatchedOrReturn(
        receiver: kotlinx.coroutines.internal.w<R>,
        block: (kotlinx.coroutines.internal.w<R>, kotlinx.coroutines.internal.w<T>) -> Any?
    ): Any? {
        val result = try {
            block(receiver, this)
        } catch (e: Throwable) {
            kotlinx.coroutines.x(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = this.q0(result)
        if (state === kotlinx.coroutines.p1.b) return COROUTINE_SUSPENDED
        if (state is kotlinx.coroutines.x) throw state.a
        return kotlinx.coroutines.p1.a(state)
    }

    /**
     * Returns typeface unchanged unless it is an Android Typeface and weight or style has to be
     * forced. Weight is forced only for the synthesis values n.c or n.d, when the requested weight
     * differs from font.a(), is at least s.h, and font.a() is below s.h. Style is forced only for
     * n.c or n.e, when requestedStyle differs from font.c().
     */
    @JvmStatic
    fun applyWeightAndStyle(
        fontSynthesis: Int,
        typeface: Any,
        font: androidx.compose.ui.text.font.g,
        requestedWeight: androidx.compose.ui.text.font.s,
        requestedStyle: Int
    ): Any {
        if (typeface !is Typeface) return typeface

        val forceWeight =
            (fontSynthesis == androidx.compose.ui.text.font.n.c || fontSynthesis == androidx.compose.ui.text.font.n.d) &&
                    requestedWeight != font.a() &&
                    requestedWeight >= androidx.compose.ui.text.font.s.h && font.a() < androidx.compose.ui.text.font.s.h

        val forceStyle =
            (fontSynthesis == androidx.compose.ui.text.font.n.c || fontSynthesis == androidx.compose.ui.text.font.n.e) &&
                    requestedStyle != font.c()

        if (!forceStyle && !forceWeight) {
            return typeface
        }
        // Below API 28, Typeface.create takes only the four style constants, so any forced weight
        // becomes BOLD. A forced weight together with a forced italic gives BOLD_ITALIC.
        return if (Build.VERSION.SDK_INT < 28) {
            var style = Typeface.NORMAL
            val needsItalic = forceStyle && requestedStyle == androidx.compose.ui.text.font.m.c
            if (needsItalic && forceWeight) {
                style = Typeface.BOLD_ITALIC
            } else if (forceWeight) {
                style = Typeface.BOLD
            } else if (needsItalic) {
                style = Typeface.ITALIC
            }
            Typeface.create(typeface, style)
        } else {
            // From API 28 the numeric weight is kept: the requested weight when forced, else the
            // font's own. Italic follows requestedStyle only when style is forced.
            val weight = if (forceWeight) requestedWeight.a else font.a().a
            val italic = if (forceStyle) {
                requestedStyle == androidx.compose.ui.text.font.m.c
            } else {
                font.c() == androidx.compose.ui.text.font.m.c
            }
            androidx.compose.ui.text.font.g0.a.a(typeface, weight, italic)
        }
    }

    /**
     * Passes [payload] to the adapter for every item, or every child of a horizontal list item,
     * for which [predicate] returns true.
     */
    @JvmStatic
    fun UniversalAdapter.insertPayloadIntoMatchingItems(
        payload: Any,
        predicate: (item: UniversalRvData?, payload: Any) -> Boolean
    ) {
        // For a HorizontalListData row, the predicate sees only the row's children, never the row
        // itself. Each matching child triggers its own updateItem call on the row's index, with
        // the child index inside ChildItemPayload. So two matching children in row 3 update row 3
        // twice.
        items.forEachIndexed { index: Int, item: UniversalRvData? ->
            when (item) {
                is HorizontalListData -> {
                    item.horizontalListItems?.forEachIndexed { index2, item2 ->
                        if (predicate(item2, payload)) {
                            updateItem(
                                index,
                                ViewRendererPayload.Horizontal.ChildItemPayload(
                                    index2,
                                    payload
                                )
                            )
                        }
                    }
                }

                else -> {
                    if (predicate(item, payload)) {
                        updateItem(index, payload)
                    }
                }
            }
        }
    }

    /** [insertPayloadIntoMatchingItems] for a nullable adapter, called with the adapter first. */
    @JvmStatic
    @JvmName("insertPayloadIntoMatchingItemsOf")
    fun insertPayloadIntoMatchingItems(
        adapter: UniversalAdapter?,
        payload: Any,
        predicate: (item: UniversalRvData?, payload: Any) -> Boolean
    ) {
        // A null adapter makes this a no-op.
        adapter?.insertPayloadIntoMatchingItems(payload, predicate)
    }

    /**
     * Puts the raw float bits of width in the upper 32 bits and of height in the lower 32 bits.
     * packSpSize and packEmSize build the same layout.
     */
    @JvmStatic
    fun packDpSize(width: Float, height: Float): Long {
        var packed = 0L
        val widthBits: Int = java.lang.Float.floatToIntBits(width)
        val heightBits: Int = java.lang.Float.floatToIntBits(height)
        packed = packed or (widthBits.toLong() shl 32)
        // The mask is needed because toLong sign-extends. Height -1f has bits 0xBF800000, a
        // negative Int, and without the mask its extended ones would overwrite the width half.
        packed = packed or (heightBits.toLong() and 0xFFFFFFFFL)
        return packed
    }

    @JvmStatic
    fun packSpSize(width: Float, height: Float): Long {
        var packed = 0L
        val widthBits: Int = java.lang.Float.floatToIntBits(width)
        val heightBits: Int = java.lang.Float.floatToIntBits(height)
        packed = packed or (widthBits.toLong() shl 32)
        packed = packed or (heightBits.toLong() and 0xFFFFFFFFL)
        return packed
    }

    @JvmStatic
    fun packEmSize(width: Float, height: Float): Long {
        var packed = 0L
        val widthBits: Int = java.lang.Float.floatToIntBits(width)
        val heightBits: Int = java.lang.Float.floatToIntBits(height)
        packed = packed or (widthBits.toLong() shl 32)
        packed = packed or (heightBits.toLong() and 0xFFFFFFFFL)
        return packed
    }

    /**
     * Spans that only overlap the range, such as one over 0..10 when setting 2..5, stay next to
     * the new span. The new span is always exclusive-exclusive, so text inserted at either edge
     * does not extend it.
     */
    @JvmStatic
    fun replaceExactSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
        // Clear any span of the same type that exactly matches [start, end] with SPAN_EXCLUSIVE_EXCLUSIVE flags
        for (existing in builder.getSpans(start, end, span.javaClass)) {
            val existingStart = builder.getSpanStart(existing)
            val existingEnd = builder.getSpanEnd(existing)
            val existingFlags = builder.getSpanFlags(existing)
            if (existingStart == start && existingEnd == end && existingFlags == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                builder.removeSpan(existing)
            }
        }
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Copies each non-empty key of extras into inputMap. Existing keys are overwritten and null
     * values are stored as null. A null on either side copies nothing.
     */
    @JvmStatic
    fun copyNonEmptyKeys(inputMap: HashMap<String, Any?>?, extras: Map<String, Any?>?) {
        if (extras == null) return
        extras.keys.forEach { key: String ->
            if (key.isNotEmpty() && inputMap != null) {
                inputMap[key] = extras[key]
            }
        }
    }

    /**
     * Throws IllegalArgumentException carrying message when b is false. The message string is
     * built before the call even when the check passes.
     */
    @JvmStatic
    fun checkArgumentWithMessage(message: String, b: Boolean) {
        if (!b)
            throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun checkArgument(b: Boolean) {
        if (!b)
            throw IllegalArgumentException()
    }

    @JvmStatic
    fun requireNonNull(obj: Any?) {
        if (obj == null) {
            throw NullPointerException("Argument must not be null")
        }
    }

    /**
     * Returns a new map holding only entries whose key and value are both Strings, so {"a" to "1",
     * "b" to 2, 3 to "c"} becomes {"a" to "1"}. A null map gives an empty map.
     */
    @JvmStatic
    fun filterStringEntries(map: HashMap<*, *>?): HashMap<String, String> {
        val filtered = HashMap<String, String>()
        if (map != null) {
            for ((key, value) in map) {
                if (key is String && value is String) {
                    filtered[key] = value
                }
            }
        }
        return filtered
    }

    @JvmStatic
    fun createFontFamilyResolver(
        fontResourceLoader: androidx.compose.ui.text.font.g.a
    ): FontFamilyResolverImpl =
        FontFamilyResolverImpl(androidx.compose.ui.text.font.e(fontResourceLoader))

    @JvmStatic
    fun toJson(value: Any?): String? = value?.toJson()

    @JvmStatic
    @JvmName("toJsonExt")
    fun Any.toJson(): String? {
        return try {
            ChatCoreKitProvider.getComponent().getGson().toJson(this)
        } catch (e: Exception) {
            EventLogger.logException(e, true)
            null
        }
    }

    /**
     * The cast is unchecked, so a T that does not match clazz fails later, where the value is
     * used.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> fromJsonString(clazz: Class<*>, json: String?): T? = fromJson(clazz, json) as T?

    @JvmStatic
    fun fromJson(clazz: Class<*>, json: String?): Any? {
        // A null json returns null without logging. The JSON text null makes Gson return null,
        // which is logged through logParseError. Parse exceptions are logged and also end in null.
        if (json != null) {
            try {
                val value = ChatCoreKitProvider.getComponent().getGson().fromJson(json, clazz)
                if (null == value) {
                    logParseError(json, clazz)
                }
                return value
            } catch (e: Exception) {
                EventLogger.logException(e, true)
            }
        }
        return null
    }

    /**
     * Convert the [block] to an [Exception] safe operation and return the result value. If
     * [block] throws an [Exception], then return the [default] value.
     */
    @JvmStatic
    inline fun <T : Serializable?> runOrDefault(block: () -> T, default: T?): T? {
        // Only Exception is caught, so Errors still propagate.
        return try {
            block()
        } catch (e: Exception) {
            default
        }
    }

    /**
     * Requires exactly 16 bytes, else require throws IllegalArgumentException. If byte 0 is 0x80
     * and all others are 0, the result is fifteen zero bytes followed by 0x87. If only byte 15 is
     * 0x01, the result's byte 15 is 0x02.
     */
    @JvmStatic
    fun ByteArray.generateSubkey(): ByteArray {
        require(this.size == 16) { "value must be a block." }

        // Shift the block left by one bit, then fold the carried-out top bit back in with 0x87
        val ret = ByteArray(16)
        for (i in ret.indices) {
            ret[i] = ((this[i].toInt() shl 1) and 0xFE).toByte()
            if (i < 15) {
                // Carries the top bit of the next byte into bit 0. shr 7 on a negative byte gives
                // -1, so the and 0x01 is what leaves a single bit.
                ret[i] = (ret[i].toInt() or ((this[i + 1].toInt() shr 7) and 0x01).toByte().toInt()).toByte()
            }
        }
        // this[0] shr 7 is -1 when the top bit is set and 0 otherwise, so the mask yields 0x87 or
        // 0 without a branch.
        ret[15] =
            (ret[15].toInt() xor ((this[0].toInt() shr 7) and 0x87).toByte().toInt()).toByte()

        return ret
    }

    /**
     * Copies at most 64 leading bytes, so this buffer is not consumed, and reads at most 16 code
     * points from the copy. A non-whitespace ISO control character, such as NUL, returns false,
     * while tab and newline pass. An empty buffer returns true.
     */
    @JvmStatic
    fun okio.Buffer.isProbablyUtf8(): Boolean {
        return try {
            val buffer = okio.Buffer()
            val size = this.size
            this.copyTo(buffer, 0L, if (size > 64L) 64L else size)
            repeat(16) {
                if (buffer.exhausted()) {
                    return true
                }
                val codePoint = buffer.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false
        }
    }

    /**
     * "chat" stays "chat", while a missing, null, empty or "support" value gives "". A value that
     * is not a String makes the cast throw ClassCastException.
     */
    @JvmStatic
    fun getFlowType(payloadArgs: HashMap<*, *>): String {
        return if (!isSupportOrEmptyFlowType(payloadArgs[FLOW_TYPE] as String?)) {
            (payloadArgs[FLOW_TYPE] as String?) ?: ""
        } else {
            ""
        }
    }

    /**
     * A delegate that is not an internal.i always gets a fresh m built with 1. The fresh m built
     * with 2 covers an i whose j() is null or whose x() returns false.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getOrCreateCancellableContinuation(delegate: Continuation<T>): kotlinx.coroutines.m<T> {
        if (delegate !is kotlinx.coroutines.internal.i<*>) return kotlinx.coroutines.m(delegate, 1)
        // Reuse the continuation held by the dispatched continuation if it can be reset
        return (delegate.j() as kotlinx.coroutines.m<T>?).let {
            if (it != null && it.x()) it else null
        } ?: kotlinx.coroutines.m(delegate, 2)
    }

    /**
     * Starting the check at start - 1 makes a span that begins exactly at start count as a
     * transition. Only text with no span boundary inside the range takes the single-measure path
     * at the bottom.
     */
    @JvmStatic
    fun getTextBounds(paint: TextPaint, text: CharSequence, start: Int, end: Int): Rect {
        if (text is Spanned &&
            text.nextSpanTransition(start - 1, end, MetricAffectingSpan::class.java) != end
        ) {
            // Measure each run of metric affecting spans separately and join the results
            val bounds = Rect()
            val runBounds = Rect()
            val runPaint = TextPaint()
            var runStart = start
            while (runStart < end) {
                val runEnd = text.nextSpanTransition(runStart, end, MetricAffectingSpan::class.java)
                val spans = text.getSpans(runStart, runEnd, MetricAffectingSpan::class.java)
                // runPaint is reset from paint for each run, so one run's span effects never leak
                // into the next.
                runPaint.set(paint)
                for (span in spans) {
                    // Empty spans cover no characters, so they do not change the paint.
                    if (text.getSpanStart(span) != text.getSpanEnd(span)) {
                        span.updateMeasureState(runPaint)
                    }
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    androidx.compose.ui.text.android.h.a(runPaint, text, runStart, runEnd, runBounds)
                } else {
                    // This path measures a plain String, so styling comes only from what
                    // updateMeasureState put into runPaint.
                    runPaint.getTextBounds(text.toString(), runStart, runEnd, runBounds)
                }
                // Runs are laid side by side, so runs 30 and 20 wide give right 50 while left
                // stays 0. Because bounds starts as all zeros, top stays at most 0 and bottom at
                // least 0.
                bounds.right = runBounds.width() + bounds.right
                bounds.top = Math.min(bounds.top, runBounds.top)
                bounds.bottom = Math.max(bounds.bottom, runBounds.bottom)
                runStart = runEnd
            }
            return bounds
        }
        val rect = Rect()
        if (Build.VERSION.SDK_INT >= 29) {
            androidx.compose.ui.text.android.h.a(paint, text, start, end, rect)
        } else {
            paint.getTextBounds(text.toString(), start, end, rect)
        }
        return rect
    }

    /**
     * Builds an AppNetworkClient on the first call and returns the cached one after that, until
     * the field is reset.
     */
    @JvmStatic
    fun getNetworkClient(): NetworkClient? {
        if (networkClient == null) {
            networkClient = AppNetworkClient()
        }
        return networkClient
    }

    /**
     * Always sets actionType, which is "null" when the action or its type is null, so a null
     * action gives {actionType=null}. Request content adds endpoint, requestParam and requestBody,
     * where requestBody is "null" when the body is null or fails to serialize. Bottom-sheet
     * content adds bottomSheetType, and any other content adds nothing more.
     */
    @JvmStatic
    fun ChatBaseAction?.buildActionParams(): HashMap<String, String> {
        val actionParams: HashMap<String, String> = HashMap()

        actionParams["actionType"] = this?.type.toString()

        val requestContent = this?.content as? RequestActionContent
        if (requestContent != null) {
            actionParams["endpoint"] = requestContent.url.toString()
            actionParams["requestBody"] = (requestContent.body?.toJson()).toString()
            actionParams["requestParam"] = requestContent.params.toString()
        }

        val bottomSheetContent = this?.content as? BottomSheetDataTypeV1
        if (bottomSheetContent != null) {
            actionParams["bottomSheetType"] = bottomSheetContent.bottomSheetType.toString()
        }

        return actionParams
    }

    /**
     * A top-level object always has a canonical name, so the !! holds and the key is
     * com.library.zomato.ordering.utils.OrderingUtils2.
     */
    override fun getKey(): String {
        return OrderingUtils2::class.java.canonicalName!!
    }

    override fun zza(): Any = (mb.b.a.zza() as nb).zza()

    /**
     * Compares the bytes as values 0..255, so results range from -255 to 255.
     * (-1).compareUnsignedBytes(1) gives 255 - 1 = 254, a positive result where a signed
     * comparison would be negative.
     */
    @JvmStatic
    fun Byte.compareUnsignedBytes(other: Byte): Int {
        return (this.toInt() and 0xFF) - (other.toInt() and 0xFF)
    }
}
