package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How a network video behaves in the full-screen player: [orientation] 1 means landscape, and
 * [forceFullScreen] 1 makes a 90-degree rotation open the video full screen.
 */
class FullScreenVideoConfig(
    @SerializedName("orientation") @Expose
    val orientation: Int? = null,
    @SerializedName("force_full_screen") @Expose
    val forceFullScreen: Int? = null
) : Serializable
