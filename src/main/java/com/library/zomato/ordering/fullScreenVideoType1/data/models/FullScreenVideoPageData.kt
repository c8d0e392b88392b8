package com.library.zomato.ordering.fullScreenVideoType1.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.video.timeDependant.ZStickyCtaData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The full-screen video page: its rows ([results], the video first), the call to action pinned
 * under the video ([stickyCta]) and what a close does ([closeAction]).
 */
data class FullScreenVideoPageData(
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("sticky_cta") val stickyCta: ZStickyCtaData? = null,
    @Expose @SerializedName("close_action") val closeAction: ActionItemData? = null
) : Serializable
