/*
 * Holds a feed post's list of tags read from feed_tags, with iconPositive taken from the icon key
 * and iconNegative from icon1, plus the post identifiers and tracking list required by
 * FeedPostIdentity.
 */
package com.library.zomato.ordering.feed.snippet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * isCollapsed has no JSON key and starts true, so each new instance begins collapsed until code
 * sets it to false.
 */
data class HorizontalTagsSnippetData(
    @Expose
    @SerializedName("feed_tags")
    val feedTags: List<FeedTagData>? = null,

    @Expose
    @SerializedName("icon")
    val iconPositive: IconData? = null,

    @Expose
    @SerializedName("icon1")
    val iconNegative: IconData? = null,

    var isCollapsed: Boolean = true,

    override var postId: String? = null,
    override var reviewId: String? = null,
    override var resId: String? = null,
    override var experienceId: String? = null,
    override var feedPostTrackingDataList: List<TrackingData>? = null
) : UniversalRvData, RvItemHelper, FeedPostIdentity
