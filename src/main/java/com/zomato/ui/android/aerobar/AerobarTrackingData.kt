package com.zomato.ui.android.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.Serializable

/**
 * A live update of a tracked aerobar (an order on its way): which bar, its new state, new title
 * and subtitle, and the compound button's new texts with the tracking to send.
 */
class AerobarTrackingData(
    @SerializedName("aerobar_id") @Expose
    val aerobarId: String? = null,
    @SerializedName("state") @Expose
    val state: String? = null,
    @SerializedName("title") @Expose
    val title: String? = null,
    @SerializedName("subtitle") @Expose
    val subtitle: String? = null,
    @SerializedName("right_container") @Expose
    val rightContainer: RightContainer? = null
) : Serializable {

    class RightContainer(
        @SerializedName("title") @Expose
        val title: String? = null,
        @SerializedName("subtitle") @Expose
        val subtitle: String? = null,
        @SerializedName("tracking_data") @Expose
        val trackingDataList: List<TrackingData>? = null
    ) : Serializable
}
