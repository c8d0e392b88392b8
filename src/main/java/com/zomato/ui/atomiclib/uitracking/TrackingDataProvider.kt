package com.zomato.ui.atomiclib.uitracking

/**
 * Data whose impressions and clicks are tracked, with the events it sends to each sink.
 */
interface TrackingDataProvider {
    val trackingDataList: List<TrackingData>?
    val appsEventMetaDataList: List<TrackingData>?
    val appsFlyerTrackingDataList: List<TrackingData>?
    val firestoreTrackingList: List<TrackingData>?
    val cleverTapTrackingDataList: List<TrackingData>?

    /** Set once the impression has been tracked, so it is sent at most once. */
    var isTracked: Boolean

    fun disableImpressionTracking(): Boolean
    fun disableClickTracking(): Boolean
}
