/*
 * Carries another feed snippet's parsed content (a title, a subtitle and an image, each nullable)
 * plus the post identifiers, layout config and tracking list that FeedPostData and
 * LayoutConfigDataProvider require, so it fits a UniversalRvData list.
 */
package com.library.zomato.ordering.feed.snippet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigDataProvider
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The identifier, layout and tracking properties are vars without Gson annotations, so they can be
 * set after parsing; the data class's equality and copy cover all nine properties.
 */
data class FeedSnippetType13Data(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subTitleData: TextData? = null,
    @Expose
    @SerializedName("image")
    val image: ImageData? = null,

    override var postId: String? = null,
    override var reviewId: String? = null,
    override var resId: String? = null,
    override var experienceId: String? = null,

    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var feedPostTrackingDataList: List<TrackingData>? = null

) : UniversalRvData, LayoutConfigDataProvider, FeedPostData
