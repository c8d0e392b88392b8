/*
 * Holds a text-only feed snippet parsed from JSON: a subtitle, prefix and suffix texts and a list
 * of horizontal subtitles. It also carries the unannotated, mutable ids, layout config and
 * tracking list that FeedPostIdentity and LayoutConfigDataProvider require.
 */
package com.library.zomato.ordering.feed.snippet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Key "horizontal_subtitles1" maps to horizontalSubtitles. When the key is absent, the default
 * leaves that property null rather than an empty list.
 */
data class FeedSnippetType9Data(
    @Expose
    @SerializedName("subtitle1")
    val subtitleData: TextData? = null,
    @Expose
    @SerializedName("prefix_text")
    val prefixText: TextData? = null,
    @Expose
    @SerializedName("suffix_text")
    val suffixText: TextData? = null,
    @Expose
    @SerializedName("horizontal_subtitles1")
    val horizontalSubtitles : List<TextData>?=null,
    override var postId: String? = null,
    override var reviewId: String? = null,
    override var resId: String? = null,
    override var experienceId: String? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var feedPostTrackingDataList: List<TrackingData>? = null
) : UniversalRvData,
    FeedPostIdentity,
    LayoutConfigDataProvider
