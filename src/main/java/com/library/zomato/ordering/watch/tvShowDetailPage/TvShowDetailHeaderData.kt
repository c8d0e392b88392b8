package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.video.ShareData
import java.io.Serializable

/**
 * Header of the TV show detail page. The play button shows only when showPlay is 1.
 */
data class TvShowDetailHeaderData(
    @SerializedName("image") @Expose
    val headerImageData: ImageData? = null,
    @SerializedName("share_data") @Expose
    val headerShareData: ShareData? = null,
    @SerializedName("show_play") @Expose
    val showPlay: Int? = null,
    @SerializedName("tracking_data") @Expose
    val trackingDataList: List<TrackingData?>? = null,
    @SerializedName("clevertap_tracking_data") @Expose
    val clevertapTrackingDataList: List<TrackingData?>? = null
) : Serializable
