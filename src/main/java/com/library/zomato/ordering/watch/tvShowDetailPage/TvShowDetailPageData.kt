package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.video.data.SnippetVideoConfig
import java.io.Serializable

/**
 * Response of the TV show detail page (watch/binge): the header on top and the bottom sheet that
 * lists the show's tabs, seasons and episodes.
 */
data class TvShowDetailPageData(
    @SerializedName("header_data") @Expose
    val headerData: TvShowDetailHeaderData? = null,
    @SerializedName("bottom_sheet_data") @Expose
    val bottomSheetData: TvShowDetailBottomSheetData? = null,
    /** The snippet whose video plays in the header. */
    @SerializedName("snippet_data") @Expose
    val snippetData: ImageTextSnippetDataType20? = null,
    /** How playback starts (for example autoplay or paused), as the server names it. */
    @SerializedName("playback_state") @Expose
    val playbackState: String? = null,
    /** The state the header video opens in, as the server names it. */
    @SerializedName("video_state") @Expose
    val videoState: String? = null,
    /** Autoplay, looping and similar settings of the header video. */
    @SerializedName("video_config") @Expose
    val videoConfig: SnippetVideoConfig? = null
) : Serializable
