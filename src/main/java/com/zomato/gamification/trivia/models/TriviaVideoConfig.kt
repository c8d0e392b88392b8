/*
 * Trivia video settings parsed by Gson: the video, a "skip_to" value, a "buffer_threshold" and a
 * nested "low_internet_config" block.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.video.NetworkVideoData

import java.io.Serializable

/**
 * percentageVideoCached is not annotated and starts at 0f. Missing JSON keys leave skipTo and
 * bufferThreshold null.
 */
data class TriviaVideoConfig(
    @SerializedName("video")
    @Expose
    val videoData: NetworkVideoData? = null,

    @SerializedName("skip_to")
    @Expose
    val skipTo: Long? = null,

    @SerializedName("low_internet_config")
    @Expose
    var lowInternetConfig: TriviaTitleSubTitleBGColorData? = null,

    @SerializedName("buffer_threshold")
    @Expose
    var bufferThreshold: Long? = null,

    var percentageVideoCached: Float = 0f
) : Serializable
