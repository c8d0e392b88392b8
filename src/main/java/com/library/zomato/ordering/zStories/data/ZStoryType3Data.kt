package com.library.zomato.ordering.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.media.Media
import java.io.Serializable

/** One page of a type 3 story: full-page media, a strip at the top with its action, and a share icon. */
class ZStoryType3Data(
    @Expose
    @SerializedName("media")
    val media: Media? = null,
    @Expose
    @SerializedName("top_container")
    val topContainer: ZStoryTopContainer = ZStoryTopContainer(),
    @Expose
    @SerializedName("share_icon")
    val shareIcon: IconData? = null
) : BaseTrackingData(), Serializable
