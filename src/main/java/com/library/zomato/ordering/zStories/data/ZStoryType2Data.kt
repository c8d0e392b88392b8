package com.library.zomato.ordering.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * One page of a type 2 story: a background (media, or a gradient), images and texts, a tag,
 * snippets laid over it, and a bottom container with an action. It shows for [duration] seconds
 * unless a video sets its own length; [indexTrackingData] is an API call reported when the page
 * is seen.
 */
class ZStoryType2Data(
    @Expose
    @SerializedName("id")
    val id: String? = null,
    @Expose
    @SerializedName("duration")
    val duration: Long? = null,
    @Expose
    @SerializedName("gradient")
    val gradient: GradientColorData? = null,
    @Expose
    @SerializedName("snippets")
    val snippetResponseData: SnippetResponseData? = null,
    @Expose
    @SerializedName("media")
    val media: Media? = null,
    @Expose
    @SerializedName("top_container")
    val topContainer: ZStoryTopContainer? = null,
    @Expose
    @SerializedName("image")
    val image: ImageData? = null,
    @Expose
    @SerializedName("top_image")
    val topImage: ImageData? = null,
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    val subtitle1: TextData? = null,
    @Expose
    @SerializedName("subtitle2")
    val subtitle2: TextData? = null,
    @Expose
    @SerializedName("tag")
    val tagData: TagData? = null,
    @Expose
    @SerializedName("bottom_container")
    val bottomContainer: ZStoryBottomContainer = ZStoryBottomContainer(),
    @Expose
    @SerializedName("index_tracking_data")
    val indexTrackingData: ActionItemData? = null
) : BaseTrackingData(), Serializable
