package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * How a network video behaves in the full-screen player: [orientation] 1 means landscape, and
 * [forceFullScreen] 1 makes a 90-degree rotation open the video full screen; [autoplay] is 1 when
 * the player starts by itself, and [thresholdAction] is what the page runs once the video has
 * played far enough.
 */
class FullScreenVideoConfig(
    @SerializedName("orientation") @Expose
    val orientation: Int? = null,
    @SerializedName("force_full_screen") @Expose
    val forceFullScreen: Int? = null,
    @SerializedName("autoplay") @Expose
    var autoplay: Int? = null,
    @SerializedName("threshold_action") @Expose
    val thresholdAction: ActionItemData? = null
) : Serializable
