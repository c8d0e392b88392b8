/*
 * Carries a row of toggle buttons for a feed post, parsed from the horizontal_buttons key,
 * alongside the post, review, res and experience ids, layout config and tracking list that its
 * feed-post and layout-config interfaces require.
 */
package com.library.zomato.ordering.feed.snippet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigDataProvider
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * Only horizontalButtons is mapped to a JSON key; the overridden fields are vars that can be set
 * after construction, and layoutConfigData starts as a fresh default so it is never null.
 */
data class HorizontalButtonsSnippetData(
    @Expose
    @SerializedName("horizontal_buttons")
    val horizontalButtons: List<ToggleButtonData>? = null,
    override var postId: String? = null,
    override var reviewId: String? = null,
    override var resId: String? = null,
    override var experienceId: String? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var feedPostTrackingDataList: List<TrackingData>? = null
) : UniversalRvData, FeedPostIdentity, LayoutConfigDataProvider
