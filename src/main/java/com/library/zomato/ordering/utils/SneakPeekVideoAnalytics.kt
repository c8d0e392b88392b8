/*
 * Builds analytics events for video playback, sharing, errors, lag and detail-page exits, and
 * sends each one through sendEvent, which fills a Jumbo2Event builder with an event name and up to
 * six fields. Source codes 1, 2 and 3 stand for homepage, editorial and restaurant. They either
 * select a per-source event name, where any other code gives an empty name, or become a label
 * through getSourceName. Instance methods and companion statics both end in the same sendEvent
 * call, and no mutable state is kept. Two companion helpers build a JSON string for a donation
 * form: collectPostKeyTexts gathers input texts by post key, and buildDonationJson combines them
 * with the donation and citizenship flags.
 */
package com.library.zomato.ordering.utils

import android.content.Context
import com.application.zomato.feedingindia.cartPage.data.model.CitizenShipCheckbox
import com.application.zomato.feedingindia.cartPage.data.model.InputTextDataWithPostKey
import com.application.zomato.feedingindia.cartPage.view.ZDonationOptionsData
import com.google.android.gms.internal.measurement.da
import com.google.android.gms.internal.measurement.ea
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.google.android.play.core.assetpacks.h1
import com.google.gson.JsonObject
import com.library.zomato.jumbo2.tables.Jumbo2Event
import com.library.zomato.ordering.menucart.rv.renderers.RetryRenderer
import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData
import java.util.LinkedHashMap

/**
 * The event key is the canonical class name. The retry callback it implements does nothing.
 */
class SneakPeekVideoAnalytics : EventKeyProvider, o0, RetryRenderer.RetryListener {
    override fun getKey(): String {
        return SneakPeekVideoAnalytics::class.java.canonicalName
            .toString()
    }

    fun trackAutoPlay(
        source: Int,
        position: Int,
        mediaURL: String,
        timer: Long,
        isMute: Boolean,
        totalLength: String,
    ) {
        // An unrecognized source yields an empty event name, and the event is still sent.
        val event = when (source) {
            1 -> "sneak_peek_video_homepage_auto_play"
            2 -> "sneak_peek_video_editorial_auto_play"
            3 -> "sneak_peek_video_restaurant_auto_play"
            else -> ""
        }
        // eventLabel holds the playback timer, eventLabel2 the mute state and eventLabel3 the
        // total length.
        sendEvent(
            event = event,
            eventCategory = position.toString(),
            eventAction = mediaURL,
            eventLabel = timer.toString(),
            eventLabel2 = if (isMute) "mute" else "unmute",
            eventLabel3 = totalLength
        )
    }

    /**
     * A null mediaURL is passed through as a null eventAction.
     */
    fun trackShare(position: Int, source: Int, mediaURL: String?) {
        sendEvent(
            event = "sneak_peek_share",
            eventCategory = position.toString(),
            eventAction = mediaURL,
            eventLabel = getSourceName(source)
        )
    }

    /**
     * eventLabel2 is the network state read from the application context when the error is
     * reported.
     */
    fun trackError(position: Int, source: Int, mediaURL: String) {
        sendEvent(
            event = "senak_peek_video_error",
            eventCategory = position.toString(),
            eventAction = mediaURL,
            eventLabel = getSourceName(source),
            eventLabel2 = NetworkUtils.getNetworkState(CoreKit.getInstance().applicationContext as Context)
        )
    }

    fun trackViewClick(position: Int, source: Int, mediaURL: String) {
        sendEvent(
            event = "sneak_peek_view_click",
            eventCategory = position.toString(),
            eventAction = mediaURL,
            eventLabel = getSourceName(source)
        )
    }

    /**
     * Uses the same source-to-name mapping and field layout as trackAutoPlay, with pause event
     * names.
     */
    fun trackAutoPause(
        source: Int,
        position: Int,
        mediaURL: String,
        timer: Long,
        isMute: Boolean,
        totalLength: String,
    ) {
        val event = when (source) {
            1 -> "sneak_peek_video_homepage_auto_pause"
            2 -> "sneak_peek_video_editorial_auto_pause"
            3 -> "sneak_peek_video_restaurant_auto_pause"
            else -> ""
        }
        sendEvent(
            event = event,
            eventCategory = position.toString(),
            eventAction = mediaURL,
            eventLabel = timer.toString(),
            eventLabel2 = if (isMute) "mute" else "unmute",
            eventLabel3 = totalLength
        )
    }

    /**
     * Records the time spent as the action. The origin is "restaurant" only when fromRestaurant is
     * true; every other case is reported as "homepage".
     */
    fun trackDetailPageAway(position: Int, timeSpent: Long, fromRestaurant: Boolean) {
        sendEvent(
            event = "sneak_peak_detail_page_away",
            eventCategory = position.toString(),
            eventAction = timeSpent.toString(),
            eventLabel = if (fromRestaurant) {
                "restaurant"
            } else {
                "homepage"
            }
        )
    }

    /**
     * eventLabel2 is always "fullscreen", so this event carries no mode other than that.
     */
    fun trackScreenMode(position: Int, source: Int, mediaURL: String?) {
        sendEvent(
            event = "sneak_peek_video_screen_mode",
            eventCategory = position.toString(),
            eventAction = mediaURL,
            eventLabel = getSourceName(source),
            eventLabel2 = "fullscreen"
        )
    }

    override fun zza(): Any? {
        // Reading the static list makes sure its class is initialized.
        val measurementFlags = q0.a_5
        return (da.b.a.zza() as ea).c()
    }

    companion object {
        /**
         * Null or any code other than 1, 2 or 3 gives "other"; for example, getSourceName(2)
         * returns "editorial".
         */
        @JvmStatic
        fun getSourceName(source: Int?): String {
            return when (source) {
                1 -> "homepage"
                2 -> "editorial"
                3 -> "restaurant"
                else -> "other"
            }
        }

        /** A video was viewed: the position (or item id), where it played and its url. */
        @JvmStatic
        fun trackVideoView(position: Int, source: Int, mediaURL: String?) {
            // Fields not passed to sendEvent keep their "" defaults.
            sendEvent(
                event = "sneak_peek_video_view",
                eventCategory = position.toString(),
                eventAction = mediaURL,
                eventLabel = getSourceName(source)
            )
        }

        @JvmStatic
        fun trackVideoLag(
            position: Int,
            source: Int,
            timer: Long,
            url: String?,
            resolution: String
        ) {
            val event = "sneak_peak_video_lag"
            val eventCategory = position.toString()
            val eventAction = url
            val eventLabel = timer.toString()
            val eventLabel2 = resolution
            val data = NetworkUtils.getNetworkState(CoreKit.getInstance().applicationContext as Context)
            val eventLabel4 = data
            val eventLabel5 = getSourceName(source)
            // The arguments are positional, so the network state fills eventLabel3 and the source
            // name fills eventLabel4, whatever the local names say.
            sendEvent(
                event,
                eventCategory,
                eventAction,
                eventLabel,
                eventLabel2,
                eventLabel4,
                eventLabel5
            )
        }

        @JvmStatic
        fun trackManualPause(
            source: Int,
            position: Int,
            mediaURL: String,
            timer: Long,
            isMute: Boolean,
            totalLength: String,
            isFullScreen: Boolean,
        ) {
            // The per-source event name follows the same rule as the auto events. eventLabel3
            // carries the screen mode and eventLabel4 the total length.
            val event = when (source) {
                1 -> "sneak_peek_video_homepage_manual_pause"
                2 -> "sneak_peek_video_editorial_manual_pause"
                3 -> "sneak_peek_video_restaurant_manual_pause"
                else -> ""
            }
            val eventCategory = position.toString()
            val eventAction = mediaURL
            val eventLabel = timer.toString()
            val eventLabel2 = if (isMute) "mute" else "unmute"
            val eventLabel3 = if (isFullScreen) "fullscreen" else "normal"
            val eventLabel4 = totalLength
            sendEvent(
                event,
                eventCategory,
                eventAction,
                eventLabel,
                eventLabel2,
                eventLabel3,
                eventLabel4
            )
        }

        @JvmStatic
        fun trackVideoSound(
            position: Int,
            mediaUrl: String,
            source: Int,
            isFullScreen: Boolean,
            isMute: Boolean,
            timer: Long,
        ) {
            // eventLabel is the screen mode, eventLabel2 the source name and eventLabel4 the
            // timer.
            val event = "sneak_peek_video_sound"
            val eventCategory = position.toString()
            val eventAction = mediaUrl
            val eventLabel = if (isFullScreen) "fullscreen" else "normal"
            val eventLabel2 = getSourceName(source)
            val eventLabel3 = if (isMute) "unmute" else "mute"
            val eventLabel4 = timer.toString()
            sendEvent(
                event,
                eventCategory,
                eventAction,
                eventLabel,
                eventLabel2,
                eventLabel3,
                eventLabel4
            )
        }

        @JvmStatic
        fun trackVideoManualPlay(
            source: Int,
            position: Int,
            mediaURL: String,
            timer: Long,
            isMute: Boolean,
            totalLength: String,
            isFullScreen: Boolean,
        ) {
            // Same field layout as trackManualPause, with play event names.
            val event = when (source) {
                1 -> "sneak_peek_video_homepage_manual_play"
                2 -> "sneak_peek_video_editorial_manual_play"
                3 -> "sneak_peek_video_restaurant_manual_play"
                else -> ""
            }
            val eventCategory = position.toString()
            val eventAction = mediaURL
            val eventLabel = timer.toString()
            val eventLabel2 = if (isMute) "mute" else "unmute"
            val eventLabel3 = if (isFullScreen) "fullscreen" else "normal"
            val eventLabel4 = totalLength
            sendEvent(
                event,
                eventCategory,
                eventAction,
                eventLabel,
                eventLabel2,
                eventLabel3,
                eventLabel4
            )
        }

        /**
         * The defaults are empty strings, so omitted fields are sent as "" rather than null. An
         * explicit null argument, such as a null mediaURL, is still passed as null.
         */
        @JvmStatic
        fun sendEvent(
            event: String?,
            eventCategory: String? = "",
            eventAction: String? = "",
            eventLabel: String? = "",
            eventLabel2: String? = "",
            eventLabel3: String? = "",
            eventLabel4: String? = "",
        ) {
            // Each call builds and sends a new event; nothing is batched or reused.
            Jumbo2Event.Builder().apply {
                this.event = event
                this.eventCategory = eventCategory
                this.eventAction = eventAction
                this.eventLabel = eventLabel
                this.eventLabel2 = eventLabel2
                this.eventLabel3 = eventLabel3
                this.eventLabel4 = eventLabel4
            }.send()
        }

        /**
         * All three instances are separate objects, but none holds state and all give the same
         * key.
         */
        @JvmField
        val instance = SneakPeekVideoAnalytics()

        @JvmField
        val sharedInstance = SneakPeekVideoAnalytics()

        @JvmField
        val fallbackInstance = SneakPeekVideoAnalytics()

        /**
         * Keys are added in order: the donation post key as true, then the citizenship post key,
         * then each text entry. JsonObject.addProperty replaces an existing key, so a text entry
         * with the same post key overwrites an earlier flag.
         */
        @JvmStatic
        fun buildDonationJson(
            donationData: ZDonationOptionsData?,
            citizenTipData: CitizenShipCheckbox?,
            postKeyTexts: LinkedHashMap<String, String?>,
        ): String {
            val rootObj = JsonObject()

            donationData?.postKey?.let {
                rootObj.addProperty(it, true)
            }

            citizenTipData?.let {
                it.postKey?.let { pk ->
                    rootObj.addProperty(pk, it.isSelected ?: true)
                }
            }

            postKeyTexts.forEach { (key, value) ->
                rootObj.addProperty(key, value)
            }

            // If serialization throws, the exception is passed to h1.a0 and an empty string is
            // returned in place of JSON.
            return try {
                ZomatoCrystalUtils.getGson().toJson(rootObj)
            } catch (e: Exception) {
                h1.a0(e)
                ""
            }
        }

        @JvmStatic
        fun collectPostKeyTexts(dataList: List<*>): LinkedHashMap<String, String?> {
            val map = LinkedHashMap<String, String?>()

            // Only ZInputTypeData items whose inputTextData is an InputTextDataWithPostKey with a
            // non-null post key are kept; all other items are ignored.
            dataList.filterIsInstance<ZInputTypeData>().forEach { inputData ->
                val text = inputData.text
                val pk = (inputData.inputTextData as? InputTextDataWithPostKey)?.postKey

                if (pk != null) {
                    // Null text is stored as "". A repeated post key keeps its first position in
                    // the map but takes the later item's text; for example, keys a, b, a give the
                    // order a, b with the second text for a.
                    map[pk] = text.orEmpty()
                }
            }

            return map
        }
    }

    /**
     * Retry clicks do nothing here.
     */
    override fun onRetryClicked() {

    }
}
