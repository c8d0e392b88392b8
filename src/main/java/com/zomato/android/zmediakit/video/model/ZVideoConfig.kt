package com.zomato.android.zmediakit.video.model

import java.io.Serializable

/** How a video is played: the colour of its controls, whether it starts by itself, and whether sound is on. */
open class ZVideoConfig @JvmOverloads constructor(
    val controlsColor: Int? = null,
    val shouldAutoPlay: Boolean = false,
    val isVideoPlayingAudio: Boolean = true
) : Serializable {
    val autoPlay: Boolean
        get() = shouldAutoPlay
}
