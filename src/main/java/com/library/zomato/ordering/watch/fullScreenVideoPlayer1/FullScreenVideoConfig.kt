package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * How the full screen player (type 1) plays a video: [autoplay] is 1 when it starts by itself,
 * and [thresholdAction] is what the page runs once the video has played far enough.
 */
class FullScreenVideoConfig(
    @SerializedName("autoplay") @Expose
    var autoplay: Int? = null,
    @SerializedName("threshold_action") @Expose
    val thresholdAction: ActionItemData? = null
) : Serializable
