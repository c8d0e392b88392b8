package com.zomato.ui.atomiclib.uitracking

/**
 * Data that carries its own tracking lists and is passed as such to the trackers (click, impression
 * and custom events); snippet data and the models implement it with their lists from the response.
 */
interface TrackingData2 : TrackingDataProvider {
    override val trackingDataList: List<TrackingData>?
    override val appsEventMetaDataList: List<TrackingData>?
    override val appsFlyerTrackingDataList: List<TrackingData>?
    override val firestoreTrackingList: List<TrackingData>?
    override val cleverTapTrackingDataList: List<TrackingData>?
}
