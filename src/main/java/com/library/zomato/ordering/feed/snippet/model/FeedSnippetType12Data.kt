/*
 * Carries one feed snippet's parsed content (a title, a rating snippet and tags, all nullable)
 * together with the post identifiers, layout config and tracking list that FeedPostData and
 * LayoutConfigDataProvider require, so the object can sit in a UniversalRvData list.
 */
package com.library.zomato.ordering.feed.snippet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class FeedSnippetType12Data(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("rating_snippet")
    val ratingSnippet: RatingSnippetItemData? = null,
    @Expose
    @SerializedName("tags")
    val tags: List<TagData>? = null,

    override var postId: String? = null,
    override var reviewId: String? = null,
    override var resId: String? = null,
    override var experienceId: String? = null,

    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var feedPostTrackingDataList: List<TrackingData>? = null
) : UniversalRvData, LayoutConfigDataProvider, FeedPostData
