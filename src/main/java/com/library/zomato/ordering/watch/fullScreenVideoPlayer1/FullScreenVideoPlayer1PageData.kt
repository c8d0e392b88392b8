package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData
import java.io.Serializable

/**
 * What the full screen player (type 1) opens with: the videos, the one at [position] shown first,
 * and, when opened from a TV show page, that page's data. [autoPlay] starts the first video at
 * once. [shouldNotPlayNextVideoOnSlide] keeps the next video paused after a swipe, and
 * [forceFullScreenOn90DegreeRotation] lets the video fill the screen when the phone is turned.
 */
data class FullScreenVideoPlayer1PageData(
    val position: Int = 0,
    val items: List<FullScreenVideoPlayer1Data>? = null,
    val tvShowDetailPageData: TvShowDetailPageData? = null,
    val autoPlay: Boolean = true,
    val shouldNotPlayNextVideoOnSlide: Boolean = false,
    val forceFullScreenOn90DegreeRotation: Boolean = false
) : Serializable {

    /** The same page, from callers that name the videos [videoItems]. */
    constructor(
        shouldNotPlayNextVideoOnSlide: Boolean = false,
        videoItems: List<FullScreenVideoPlayer1Data>?,
        forceFullScreenOn90DegreeRotation: Boolean = false
    ) : this(
        items = videoItems,
        shouldNotPlayNextVideoOnSlide = shouldNotPlayNextVideoOnSlide,
        forceFullScreenOn90DegreeRotation = forceFullScreenOn90DegreeRotation
    )
}
