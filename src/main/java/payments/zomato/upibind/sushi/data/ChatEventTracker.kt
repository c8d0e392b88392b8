/*
 * Sends chat tracking events and holds a set of companion helpers. Each tracking path starts from
 * createBaseTrackingEvent, which fills client, conversation and session ids from ChatCoreHolder. A
 * caller then sets the event name, metadata or error message and hands the event to
 * sendTrackingEvent, which flattens its fields into a map and logs it to a JumboTracker table, by
 * default unified_chat_events. The static wrappers all route through the single INSTANCE, and the
 * tracker keeps no fields, so every instance gives the same result. The companion also holds
 * Compose button colour and size builders that must run inside a composition, LiveData mapping
 * helpers, tip tracking and attribute id arrays.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package payments.zomato.upibind.sushi.data

import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.util.Log
import androidx.arch.core.util.Function
import androidx.compose.material3.ColorSchemeLookup as ColorSchemeKt
import androidx.compose.material3.p
import androidx.compose.material3.tokens.g0
import androidx.compose.material3.tokens.q
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.u as Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.google.android.play.core.assetpacks.h1
import com.google.android.play.core.internal.m
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.events.AnalyticsEventBuilder
import com.library.zomato.ordering.crystal.tips.TipsCartModel
import com.library.zomato.ordering.utils.TipTrackingUtils
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.chatsdk.chatcorekit.tracking.ChatTrackingMetadata
import com.zomato.chatsdk.chatcorekit.tracking.TrackingEvent
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.commons.events.EventKeyProvider
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmojiData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type4.ImageTextSnippetType4Listener
import java.io.IOException
import java.net.UnknownHostException

/**
 * One object implements several callback interfaces, so the same tracker can be passed wherever
 * any of them is expected; snippet clicks are ignored.
 */
class ChatEventTracker : EventKeyProvider, com.google.android.gms.tasks.Continuation<Bundle, Any>, o0, m, ImageTextSnippetType4Listener {

    companion object {

        /** The tracker behind the static calls below. */
        val logger: ChatEventTracker
            get() = INSTANCE

        /**
         * instance and errorLogger return the same object as logger, so logging through any of the
         * three reaches INSTANCE.
         */
        val instance: ChatEventTracker
            get() = INSTANCE

        val errorLogger: ChatEventTracker
            get() = INSTANCE

        fun trackUiEvent(screenName: String?, uiType: UI_TYPE, uiEventType: UI_EVENT_TYPE, isFinishing: Boolean) =
            INSTANCE.trackUiEvent(screenName, uiType, uiEventType, isFinishing)

        fun logException(throwable: Throwable?, internal: Boolean) = INSTANCE.logException(throwable, internal)

        /**
         * The same call as logException, with no separate exception path.
         */
        fun trackException(throwable: Throwable?, internal: Boolean) = INSTANCE.logException(throwable, internal)

        /**
         * A null url is sent as an empty string, and the table stays at the default
         * unified_chat_events.
         */
        fun sendTrackingEvent(event: TrackingEvent, url: String? = null) = INSTANCE.sendTrackingEvent(event = event, url = url ?: "")

        /**
         * Each call builds a fresh event, so callers can change it without affecting events built
         * earlier.
         */
        fun getDefaultTrackingEvent(): TrackingEvent = createBaseTrackingEvent()

        /** A new event to fill in and pass to [track]. */
        @JvmStatic
        fun newTrackData(): TrackingEvent = createBaseTrackingEvent()

        /**
         * Sends [event] through [tracker] with [url]. Bit 0 of [defaultsMask] set (callers pass 1)
         * means the default table, the only one these calls use.
         */
        @JvmStatic
        fun track(tracker: ChatEventTracker, event: TrackingEvent, url: String, defaultsMask: Int) =
            tracker.sendTrackingEvent(event = event, url = url)

        /** An event whose metadata is the given map as JSON. */
        fun trackEventWithMetadata(eventName: String, metadata: Map<String, Any?>?) =
            sendTrackingEvent(createBaseTrackingEvent().apply {
                // The name and metadata overwrite the ones set by createBaseTrackingEvent; a null
                // map is passed on to buildMetadata as it is.
                this.eventName = eventName
                this.metadata = ChatTrackingMetadata().buildMetadata(metadata)
            })

        /**
         * Another name for trackEventWithMetadata, with the same event and table.
         */
        fun logEvent(eventName: String, metadata: Map<String, Any?>?) = trackEventWithMetadata(eventName, metadata)

        /** An event whose values go into its metadata as var1, var2, ... in order. */
        fun trackEvent(eventName: String, vararg values: String?) =
            trackEventWithMetadata(eventName, values.withIndex().associate { "var${it.index + 1}" to it.value })

        /**
         * A separate tracker object; because the class keeps no fields it behaves exactly like
         * INSTANCE and differs only by identity.
         */
        @JvmField
        val DEFAULT_INSTANCE = ChatEventTracker()

        /**
         * When this array is passed to obtainStyledAttributes, each attribute's index in the
         * returned TypedArray is its position here, so maxCollapsedLines is read at index 8 and
         * animAlphaStart at 0; reordering the entries changes those indices.
         */
        @JvmField
        val EXPANDABLE_TEXT_STYLEABLE: IntArray = intArrayOf(
            R.attr.animAlphaStart, R.attr.animDuration, R.attr.collapseIndicator,
            R.attr.expandCollapseToggleId, R.attr.expandIndicator, R.attr.expandToggleOnTextClick,
            R.attr.expandToggleType, R.attr.expandableTextId, R.attr.maxCollapsedLines
        )

        /**
         * By the same position rule, maxRecyclerViewHeight is index 0 and max_recycler_view_height
         * index 1.
         */
        @JvmField
        val RECYCLER_HEIGHT_STYLEABLE: IntArray = intArrayOf(R.attr.maxRecyclerViewHeight, R.attr.max_recycler_view_height)

        @JvmField
        val VSB_STYLEABLE: IntArray = intArrayOf(R.attr.is_disabled, R.attr.vsb_hint)

        /**
         * By position, zigzagBackgroundColor is index 0, zigzagSides index 10 and zigzagStyleType
         * index 11.
         */
        @JvmField
        val ZIGZAG_STYLEABLE: IntArray = intArrayOf(
            R.attr.zigzagBackgroundColor, R.attr.zigzagElevation, R.attr.zigzagHeight,
            R.attr.zigzagPadding, R.attr.zigzagPaddingBottom, R.attr.zigzagPaddingContent, R.attr.zigzagPaddingEnd,
            R.attr.zigzagPaddingStart, R.attr.zigzagPaddingTop, R.attr.zigzagShadowAlpha, R.attr.zigzagSides,
            R.attr.zigzagStyleType
        )

        /**
         * SECOND_INSTANCE, THIRD_INSTANCE, FOURTH_INSTANCE and SIXTH_INSTANCE are likewise
         * separate objects without state.
         */
        @JvmField
        val SECOND_INSTANCE = ChatEventTracker()

        @JvmField
        val THIRD_INSTANCE = ChatEventTracker()

        @JvmField
        val FOURTH_INSTANCE = ChatEventTracker()

        /**
         * Target of every static wrapper and of the logger, instance and errorLogger getters. It
         * is declared after the other fields, but those getters read it only when called, after
         * the companion has been initialised.
         */
        @JvmField
        val INSTANCE = ChatEventTracker()

        @JvmField
        val SIXTH_INSTANCE = ChatEventTracker()

        /**
         * Must be called during composition: it opens a replaceable group keyed -1589582123 and
         * closes it before returning, and consume reads ColorSchemeKt.a_5 from the composition. A
         * value there that is not a p makes the cast throw ClassCastException.
         */
        @JvmStatic
        fun createFilledButtonColors(composer: Composer): androidx.compose.material3.i {
            composer.startReplaceableGroup(-1589582123)
            val containerColor: Long = ColorSchemeKt.f(q.a, composer)
            val contentColor = ColorSchemeKt.c(containerColor, composer)
            val disabledBaseColor = Color.b(ColorSchemeKt.f(q.d_3, composer), 0.38f)
            isTraceInProgress()
            val disabledContainerColor = com.google.android.play.core.appupdate.d.j(
                disabledBaseColor,
                ColorSchemeKt.e(composer.consume(ColorSchemeKt.a_5) as p, q.e)
            )
            val disabledContentColor = Color.b(ColorSchemeKt.c(containerColor, composer), 0.38f)
            // The four colours are passed in the order container, content, disabled container,
            // disabled content.
            val colors = androidx.compose.material3.i(containerColor, contentColor, disabledContainerColor, disabledContentColor)
            composer.endReplaceableGroup()
            return colors
        }

        @JvmStatic
        fun createFilledButtonDimensions(composer: Composer): androidx.compose.material3.j {
            composer.startReplaceableGroup(-574898487)
            val minWidth = q.b
            val maxWidth = q.i
            val minHeight = q.g
            val runtimeHeight = q.h
            val startIconScaledSize = q.f
            val startIconSize = q.e
            isTraceInProgress()
            val scaledDimensions = androidx.compose.material3.j(minWidth, maxWidth, minHeight, runtimeHeight, startIconScaledSize, startIconSize)
            composer.endReplaceableGroup()
            return scaledDimensions
        }

        @JvmStatic
        fun createOutlinedButtonColors(composer: Composer): androidx.compose.material3.i {
            composer.startReplaceableGroup(139558303)
            val containerColor: Long = ColorSchemeKt.f(androidx.compose.material3.tokens.j.a, composer)
            val contentColor = ColorSchemeKt.c(containerColor, composer)
            val disabledBaseColor = Color.b(ColorSchemeKt.f(androidx.compose.material3.tokens.j.d_3, composer), 0.38f)
            isTraceInProgress()
            val disabledContainerColor = com.google.android.play.core.appupdate.d.j(
                disabledBaseColor,
                ColorSchemeKt.e(composer.consume(ColorSchemeKt.a_5) as p, androidx.compose.material3.tokens.j.e)
            )
            val disabledContentColor = Color.b(contentColor, 0.38f)
            val colors = androidx.compose.material3.i(containerColor, contentColor, disabledContainerColor, disabledContentColor)
            composer.endReplaceableGroup()
            return colors
        }

        @JvmStatic
        fun createOutlinedButtonDimensions(composer: Composer): androidx.compose.material3.j {
            composer.startReplaceableGroup(1154241939)
            val minWidth = androidx.compose.material3.tokens.j.b
            val minHeight = androidx.compose.material3.tokens.j.i
            val maxHeight = androidx.compose.material3.tokens.j.g
            val runtimeHeight = androidx.compose.material3.tokens.j.h
            val startIconScaledSize = androidx.compose.material3.tokens.j.f
            val startIconSize = androidx.compose.material3.tokens.j.e
            isTraceInProgress()
            val scaledDimensions = androidx.compose.material3.j(minWidth, minHeight, maxHeight, runtimeHeight, startIconScaledSize, startIconSize)
            composer.endReplaceableGroup()
            return scaledDimensions
        }

        @JvmStatic
        fun createBaseTrackingEvent(): TrackingEvent {
            val params = ChatTrackingMetadata().buildMetadata(null)
            val clientId = ChatCoreHolder.getCallback().getClientId()
            val conversationId = ChatCoreHolder.chatCoreData?.conversationId ?: ""
            val sessionId = ChatCoreHolder.chatCoreData?.sessionId ?: ""
            ChatCoreHolder.getCallback().getUserId()
            ChatCoreHolder.getCallback().getAppVersion()
            return TrackingEvent("", 0, clientId, 0, 0, "", 0, conversationId, sessionId, "", "0.16.4", "17.5.1", 0, "", params)
        }

        @JvmStatic
        fun emojiDrawableRes(data: EmojiData): Int? {
            return when (data.emojiType) {
                "happy" -> if (data.isEnabled) R.drawable.ic_happy_emoticon else R.drawable.ic_happy_emoticon_disabled
                "love" -> if (data.isEnabled) R.drawable.ic_love_emoticon else R.drawable.ic_love_emoticon_disabled
                "sad" -> if (data.isEnabled) R.drawable.ic_sad_emoticon else R.drawable.ic_sad_emoticon_disabled
                else -> null
            }
        }

        @JvmStatic
        fun reportNullPointer(e: NullPointerException) {
            INSTANCE.logException(e, true)
        }

        /** Live data that holds function's result for each value of source (a new mediator per call). */
        @JvmStatic
        fun <X, Y> map(source: LiveData<X>, function: Function<in X, out Y>): MediatorLiveData<Y> {
            // The source is observed only while the mediator has active observers, and function
            // runs on the main thread for each value the source emits, null included.
            val mediatorLiveData = MediatorLiveData<Y>()
            mediatorLiveData.addSource(source) { mediatorLiveData.value = function.apply(it) }
            return mediatorLiveData
        }

        /** The same as map, for sources that carry a network result. */
        @JvmStatic
        fun <X, Y> resultMap(source: LiveData<X>, function: Function<in X, out Y>): MediatorLiveData<Y> =
            map(source, function)

        @JvmStatic
        fun <X, Y> transformLiveData(source: LiveData<X>, function: Function<in X, out Y>): MediatorLiveData<Y> {
            val mediatorLiveData = MediatorLiveData<Y>()
            mediatorLiveData.addSource(source) { mediatorLiveData.value = function.apply(it) }
            return mediatorLiveData
        }

        @JvmStatic
        fun rememberBorderStroke(
            checked: Boolean,
            composer: Composer,
            defaultMask: Int
        ): androidx.compose.foundation.f {
            // The outer group stays open until the remembered border is read, so every path
            // returns with its groups balanced.
            composer.startReplaceableGroup(-392936593)
            // Bit 0 of the mask means the caller left checked at its default
            val isChecked = if ((defaultMask and 1) != 0) true else checked
            isTraceInProgress()
            val borderColor: Long
            // Each branch has its own group key, so switching checked between recompositions swaps
            // groups instead of reusing the other branch's slots.
            if (isChecked) {
                composer.startReplaceableGroup(-31428837)
                borderColor = ColorSchemeKt.f(g0.g, composer)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-31428766)
                borderColor = com.google.android.play.core.appupdate.d.j(
                    Color.b(ColorSchemeKt.f(g0.e, composer), 0.12f),
                    ColorSchemeKt.e(composer.consume(ColorSchemeKt.a_5) as p, g0.d_3)
                )
                composer.endReplaceableGroup()
            }
            val color = Color(borderColor)
            // The border is rebuilt only when the colour differs from the last composition or
            // nothing is remembered yet (Composer.Empty on the first pass). Example: two
            // recompositions with checked true produce the same colour, so the second returns the
            // stored object.
            composer.startReplaceableGroup(1157296644)
            val changed = composer.changed(color)
            var remembered = composer.rememberedValue()
            if (changed || remembered === Composer.Empty) {
                remembered = h1.b(g0.h, borderColor)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            val border = remembered as androidx.compose.foundation.f
            composer.endReplaceableGroup()
            return border
        }

        @JvmStatic
        fun createTextButtonColors(composer: Composer): androidx.compose.material3.i {
            composer.startReplaceableGroup(-1112362409)
            val containerColor: Long = ColorSchemeKt.f(g0.a, composer)
            val contentColor = ColorSchemeKt.c(containerColor, composer)
            val disabledContentColor = Color.b(contentColor, 0.38f)
            isTraceInProgress()
            val colors = androidx.compose.material3.i(containerColor, contentColor, containerColor, disabledContentColor)
            composer.endReplaceableGroup()
            return colors
        }

        @JvmStatic
        fun createTextButtonDimensions(composer: Composer): androidx.compose.material3.j {
            composer.startReplaceableGroup(-97678773)
            val topPadding = g0.b
            val startPadding = g0.f
            val endPadding = g0.d_3
            isTraceInProgress()
            val scalableDimensions = androidx.compose.material3.j(topPadding, topPadding, topPadding, topPadding, startPadding, endPadding)
            composer.endReplaceableGroup()
            return scalableDimensions
        }

        @JvmStatic
        fun trackTipTapped(cartModel: TipsCartModel, remember: Boolean, isSelected: Boolean, type: String?) {
            cartModel.resId
            val tabID = cartModel.tabID
            val tipAmount = cartModel.tipAmount
            val saveTipForLater = cartModel.isSaveTipForLaterChecked ?: false
            val mostTippingAmount = cartModel.mostTippedAmount ?: 0.0
            val source = type ?: ""
            val builder = AnalyticsEventBuilder()
            builder.eventName = "O2RunnrTipCustomTapped"
            builder.firstValue = tabID
            builder.secondValue = tipAmount.toString()
            builder.thirdValue = remember.toString()
            builder.fourthValue = isSelected.toString()
            builder.fifthValue = "Crystal"
            builder.sixthValue = saveTipForLater.toString()
            builder.setValue(7, mostTippingAmount.toString())
            builder.setValue(8, source)
            JumboTracker.trackEvent(builder.build())
        }

        @JvmStatic
        fun trackScreenEvent(
            eventName: String,
            conversationId: String? = null,
            chatSessionId: String? = null,
            agentStatus: String? = null
        ) {
            // Sent through INSTANCE to the default table with an empty url.
            INSTANCE.sendTrackingEvent(event = createBaseTrackingEvent().apply {
                this.eventName = eventName
                // The three IDs travel in the ChatTrackingMetadata fields productRequestId, businessType
                // and inceptionId. This metadata replaces the one built by
                // createBaseTrackingEvent.
                metadata = ChatTrackingMetadata(
                    mStoreId = null,
                    productRequestId = conversationId,
                    businessType = chatSessionId,
                    inceptionId = agentStatus
                ).buildMetadata(null)
            })
        }

        @JvmStatic
        fun handleCustomTip(cartModel: TipsCartModel) {
            cartModel.resId
            val tabID = cartModel.tabID
            val tipAmount = cartModel.tipAmount
            val customTipSelected = cartModel.isCustomTipSelected
            val remember = cartModel.isSaveTipForLaterChecked ?: false
            val mostTippingAmount = cartModel.mostTippedAmount ?: 0.0
            TipTrackingUtils.trackTipSelected(
                tabID, tipAmount, customTipSelected, remember, mostTippingAmount,
                cartModel.isMostTippedAmount ?: false
            )
            if (cartModel.isCustomTipSelected) {
                trackTipTapped(cartModel, true, false, null)
            }
        }
    }

    /**
     * Logs a breadcrumb for start and stop events and passes the UI event on to the chat core callback.
     *
     * @param screenName  name of the screen; nothing is done when it is null or empty
     * @param uiType      UI type
     * @param uiEventType UI event type
     * @param isFinishing whether the activity or fragment is finishing
     */
    fun trackUiEvent(screenName: String?, uiType: UI_TYPE, uiEventType: UI_EVENT_TYPE, isFinishing: Boolean) {
        // An empty name is handled like null: no breadcrumb is logged and the callback is not
        // called.
        if (screenName == null || screenName.length == 0) {
            return
        }
        // Only start and stop events leave a breadcrumb. Example: screen "Cart", STOPPED,
        // isFinishing true logs BREADCRUMB with metadata screen "Cart", isFinishing "true" and
        // eventType set to STOPPED's string form.
        if (uiEventType == UI_EVENT_TYPE.STARTED || uiEventType == UI_EVENT_TYPE.STOPPED) {
            val params = hashMapOf(
                "eventType" to uiEventType.toString(),
                "isFinishing" to isFinishing.toString(),
                "screen" to screenName
            )
            trackEventWithMetadata("BREADCRUMB", params)
        }

        // Reached for every event type, not only start and stop, once the name check passes.
        ChatCoreHolder.getCallback()
            .onUiEvent(screenName, uiType.toString(), uiEventType.toString())
    }

    @Throws(IOException::class)
    override fun then(task: com.google.android.gms.tasks.Task<Bundle>): Any {
        // A successful task passes its Bundle on as the continuation's result.
        if (task.isSuccessful) {
            return task.result as Bundle
        }
        if (Log.isLoggable("Rpc", 3)) {
            val length = task.exception.toString().length
            StringBuilder(length + 22)
        }
        // Every failure becomes an IOException with the message SERVICE_NOT_AVAILABLE and the
        // task's exception as its cause; thrown from a continuation, it makes the continued task
        // fail with that exception.
        throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
    }

    /**
     * Every instance returns this same key, so they cannot be told apart by it.
     */
    override fun getKey(): String =
        ChatEventTracker::class.java.canonicalName

    /**
     * A null binder yields null. queryLocalInterface returns an object only when the binder lives
     * in this process and implements the named descriptor; such an object of type c is returned
     * directly, and otherwise the binder itself is passed to the a constructor.
     */
    override fun j(binder: IBinder?): Any? {
        com.google.android.play.core.internal.b.a
        val service: com.google.android.play.core.internal.c?
        service = if (binder == null) null else {
            val queryLocalInterface: IInterface? = binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService")
            if (queryLocalInterface is com.google.android.play.core.internal.c) {
                queryLocalInterface
            } else {
                com.google.android.play.core.internal.a(binder)
            }
        }
        return service
    }

    /**
     * A null throwable or an UnknownHostException is dropped without any event. Example: an
     * IllegalStateException with internal false yields one EXCEPTION event whose errorMessage is
     * its toString() and no reportException call.
     */
    fun logException(throwable: Throwable?, internal: Boolean) {
        throwable ?: return
        if (throwable is UnknownHostException) {
            return
        }
        sendTrackingEvent(event = createBaseTrackingEvent().apply {
            eventName = "EXCEPTION"
            errorMessage = throwable.toString()
        })
        if (internal) {
            ChatCoreHolder.getCallback().reportException(throwable)
        }
    }

    /**
     * Copies fifteen fields of event into a new map under snake_case keys, null values included,
     * and logs them with url to tableName. The companion wrappers leave tableName at
     * unified_chat_events.
     */
    fun sendTrackingEvent(
        tableName: String = "unified_chat_events",
        event: TrackingEvent,
        url: String = ""
    ) {
        val params = HashMap<String, Any?>()
        params["event_name"] = event.eventName
        params["host_id"] = event.hostId
        params["client_id"] = event.clientId
        params["channel_id"] = event.channelId
        params["business_id"] = event.businessId
        params["issue_id"] = event.issueId
        params["ticket_id"] = event.ticketId
        params["conversation_id"] = event.conversationId
        params["chat_session_id"] = event.chatSessionId
        params["trace_id"] = event.traceId
        params["sdk_version"] = event.sdkVersion
        params["app_version"] = event.appVersion
        params["http_code"] = event.httpCode
        params["error_message"] = event.errorMessage
        params["metadata"] = event.metadata
        JumboTracker.logToTable(tableName, url, params)
    }

    /**
     * Instance counterpart of the companion trackEventWithMetadata for maps of strings; both build
     * the same kind of event and log it to the default table.
     */
    fun trackEventWithMetadata(ename: String, map: HashMap<String, String>?) {
        sendTrackingEvent(event = createBaseTrackingEvent().apply {
            eventName = ename
            metadata = ChatTrackingMetadata().buildMetadata(map)
        })
    }

    override fun zza(): Any {
        q0.a_5
        return r9.b.zza().a().toInt()
    }

    /**
     * Snippet clicks are ignored.
     */
    override fun onSnippetClicked() {}
}
