package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What to share for a video: a title, the text to share and the link. */
data class ShareData(
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("sharable_text")
    val sharableText: String? = null,
    @Expose
    @SerializedName("url")
    val url: String? = null,
) : Serializable
