/*
 * Wraps tracking data for an explore-offers action so it can travel as a Serializable action
 * payload. Only the first tracking list has a JSON key ("tracking_data"). The other lists default
 * to null. isTracked starts false and is mutable.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingDataProvider
import java.io.Serializable

data class ExploreCrystalOffers(
    @Expose
    @SerializedName("tracking_data")
    override val trackingDataList: List<TrackingData>? = null,
    override val appsEventMetaDataList: List<TrackingData>? = null,
    override val appsFlyerTrackingDataList: List<TrackingData>? = null,
    override val cleverTapTrackingDataList: List<TrackingData>? = null,
    override val firestoreTrackingList: List<TrackingData>? = null,
    override var isTracked: Boolean = false
) : Serializable, CrystalActionData, TrackingDataProvider {
    /**
     * Returning false, here and in disableImpressionTracking, keeps both click and impression
     * tracking switched on for this payload.
     */
    override fun disableClickTracking(): Boolean {
        return false
    }

    override fun disableImpressionTracking(): Boolean {
        return false
    }
}
