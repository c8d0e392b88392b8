package com.zomato.ui.atomiclib.uitracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Base of data the server sends with tracking events; keeps the lists from the response and
 * whether the impression was already sent.
 */
open class BaseTrackingData : TrackingData2, Serializable {

    @SerializedName("tracking_data") @Expose
    override var trackingDataList: List<TrackingData>? = null

    @SerializedName("apps_event_metadata") @Expose
    override var appsEventMetaDataList: List<TrackingData>? = null

    @SerializedName("appsflyer_tracking_data") @Expose
    override var appsFlyerTrackingDataList: List<TrackingData>? = null

    @SerializedName("firestore_tracking_data") @Expose
    override var firestoreTrackingList: List<TrackingData>? = null

    @SerializedName("clevertap_tracking_data") @Expose
    override var cleverTapTrackingDataList: List<TrackingData>? = null

    @SerializedName("disable_impression_tracking") @Expose
    var shouldDisableImpressionTracking: Boolean? = null

    @SerializedName("disable_click_tracking") @Expose
    var shouldDisableClickTracking: Boolean? = null

    @Transient
    override var isTracked: Boolean = false

    /** Extra event variables (e.g. "var3" to a value) sent with this data's events; set in code. */
    var trackingHashMap: HashMap<String, String>? = null

    override fun disableImpressionTracking(): Boolean = shouldDisableImpressionTracking == true

    override fun disableClickTracking(): Boolean = shouldDisableClickTracking == true

    /** Takes the tracking lists and flags of [other], e.g. from the response this data was built from. */
    fun extractAndSaveBaseTrackingData(other: BaseTrackingData?) {
        other ?: return
        trackingDataList = other.trackingDataList
        appsEventMetaDataList = other.appsEventMetaDataList
        appsFlyerTrackingDataList = other.appsFlyerTrackingDataList
        firestoreTrackingList = other.firestoreTrackingList
        cleverTapTrackingDataList = other.cleverTapTrackingDataList
        shouldDisableImpressionTracking = other.shouldDisableImpressionTracking
        shouldDisableClickTracking = other.shouldDisableClickTracking
    }

    /** Replaces the tracking list; Kotlin callers use this name as Java ones use the setter. */
    @JvmName("replaceTrackingDataList")
    fun setTrackingDataList(trackingDataList: List<TrackingData>?) {
        this.trackingDataList = trackingDataList
    }

    companion object {
        /** Tracking data that sends the events of [trackingDataList]. */
        @JvmStatic
        fun fromTrackingDataList(trackingDataList: List<TrackingData>?): BaseTrackingData =
            BaseTrackingData().apply { this.trackingDataList = trackingDataList }

        /** Same as [fromTrackingDataList]. */
        @JvmStatic
        fun createTrackingData(trackingDataList: List<TrackingData>?): BaseTrackingData = fromTrackingDataList(trackingDataList)

        /** Same as [fromTrackingDataList]. */
        @JvmStatic
        fun createFromTrackingList(trackingDataList: List<TrackingData>?): BaseTrackingData = fromTrackingDataList(trackingDataList)

        /** Same as [fromTrackingDataList]. */
        @JvmStatic
        fun build(trackingDataList: List<TrackingData>?): BaseTrackingData = fromTrackingDataList(trackingDataList)
    }
}
