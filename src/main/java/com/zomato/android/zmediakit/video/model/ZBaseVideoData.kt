package com.zomato.android.zmediakit.video.model

import java.io.Serializable

/** A video to play: where it is, the key it is cached under, and how to play it. */
open class ZBaseVideoData : Serializable {
    var url: String? = null
    var cacheKey: String? = null
    var videoConfig: ZVideoConfig? = null
}
