package com.library.zomato.ordering.watch

import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData

/**
 * Events of the watch pages (the TV show page and the full screen players). Each event is sent on
 * the server's tracking data of the snippet or page: the app's tracker picks the payload of the
 * event kind from it. The CleverTap list, when given, is sent as a second event of the same kind.
 * Nothing is sent for a missing list.
 */
object VideoV14EventsTracker {

    const val EVENT_TAP = TrackingData.EventNames.TAP
    const val EVENT_IMPRESSION = TrackingData.EventNames.IMPRESSION
    const val EVENT_PLAYBACK_START = "video_playback_start"
    const val EVENT_CLOSE_TAP = "close_tap"

    private const val KEY_PAGE_TYPE = "page_type"
    private const val KEY_SEEKBAR = "seekbar_data"

    /** A snippet of [pageType] was tapped. */
    fun trackSnippetClick(
        pageType: String?,
        baseTrackingData: List<TrackingData?>?,
        clevertapTrackingDataList: List<TrackingData?>? = null
    ) {
        send(EVENT_TAP, baseTrackingData, clevertapTrackingDataList, pageParams(pageType))
    }

    /** A snippet of [pageType] came into view. */
    fun trackSnippetImpression(pageType: String?, baseTrackingData: List<TrackingData?>?) {
        send(EVENT_IMPRESSION, baseTrackingData, null, pageParams(pageType))
    }

    /** The page's player started playing on its own. */
    fun trackVideoPlaybackStart(
        baseTrackingData: List<TrackingData?>?,
        clevertapTrackingDataList: List<TrackingData?>? = null
    ) {
        send(EVENT_PLAYBACK_START, baseTrackingData, clevertapTrackingDataList, null)
    }

    /**
     * The player's close button was tapped; [seekbarData] is the player's progress when closed and
     * goes with the event as it is.
     */
    fun trackCloseTapped(
        seekbarData: Any?,
        baseTrackingData: List<TrackingData?>?,
        clevertapTrackingDataList: List<TrackingData?>? = null
    ) {
        val params = seekbarData?.let { mapOf<String, Any?>(KEY_SEEKBAR to it) }
        send(EVENT_CLOSE_TAP, baseTrackingData, clevertapTrackingDataList, params)
    }

    private fun pageParams(pageType: String?): Map<String, Any?>? =
        pageType?.let { mapOf<String, Any?>(KEY_PAGE_TYPE to it) }

    private fun send(
        eventType: String,
        baseTrackingData: List<TrackingData?>?,
        clevertapTrackingDataList: List<TrackingData?>?,
        params: Map<String, Any?>?
    ) {
        baseTrackingData?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let {
            UiKitTracker.trackEvent(BaseTrackingData.fromTrackingDataList(it), eventType, params)
        }
        clevertapTrackingDataList?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let {
            UiKitTracker.trackEvent(BaseTrackingData.fromTrackingDataList(it), eventType, null, params)
        }
    }
}
