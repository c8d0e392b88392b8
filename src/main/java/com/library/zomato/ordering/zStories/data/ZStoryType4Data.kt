package com.library.zomato.ordering.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import com.zomato.ui.lib.data.media.Media
import java.io.Serializable

/**
 * One page of a type 4 (vibes) story. The icons at the right edge carry their own click actions;
 * the tracking list is reported when the story is tapped, and a tap on the bottom container is
 * tracked with the container.
 */
data class ZStoryType4Data(
    @Expose
    @SerializedName("right_icons_container")
    val rightIconsContainer: ZStoryRightIconsContainer? = null,
    @Expose
    @SerializedName("tracking_data")
    val trackingDataList: List<TrackingData>? = null,
    @Expose
    @SerializedName("bottom_container")
    val bottomContainer: ZStoryBottomContainer? = null,
    /** The story's timer bar, when it shows one. */
    @Expose
    @SerializedName("progress_bar")
    val progressBarData: ProgressBarData? = null,
    /** The story's picture or video. */
    @Expose
    @SerializedName("media")
    val media: Media? = null
) : Serializable
