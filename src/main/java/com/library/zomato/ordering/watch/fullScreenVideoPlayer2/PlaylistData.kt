package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The playlist shown by the full screen player (type 2): its [title] and the index of the video
 * that plays first ([activeIndex]).
 */
data class PlaylistData(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("active_index") @Expose
    val activeIndex: Int? = null
) : Serializable
