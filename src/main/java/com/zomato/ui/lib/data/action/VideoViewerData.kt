package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.lib.data.video.NetworkVideoData
import java.io.Serializable

/** Opens [videoData] in the full-screen video player. */
data class VideoViewerData(
    @Expose @SerializedName("video") val videoData: NetworkVideoData? = null
) : ActionData, Serializable
