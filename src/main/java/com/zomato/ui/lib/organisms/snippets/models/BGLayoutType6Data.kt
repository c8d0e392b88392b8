package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.media.Media

/** Background of an image or video with a title; tracks its impression and video completion once. */
data class BGLayoutType6Data(
    @Expose @SerializedName("media") val media: Media? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    /** What a tap on the media does. */
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    var impressionTracked: Boolean = false,
    var completionTracked: Boolean = false
) : BGLayoutData()
