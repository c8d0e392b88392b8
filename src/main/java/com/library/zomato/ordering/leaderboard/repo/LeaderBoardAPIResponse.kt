package com.library.zomato.ordering.leaderboard.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/** The leaderboard page call's answer: the page in [data]. */
class LeaderBoardAPIResponse(
    @SerializedName("response") @Expose
    val data: LeaderBoardResponseData? = null
) : Serializable

/**
 * One page of the leaderboard: its header ([headerData]), the ranking rows ([results]; [hasMore] when
 * a further page can be loaded), the tab it belongs to ([tabData]) and an action to run once it is
 * shown ([pageLoadAction]); [postbackParams] go with the request for the next page. [isTracked] (from [BaseTrackingData]) is set once its impression went out, so a page delivered
 * again is not tracked twice.
 */
class LeaderBoardResponseData(
    @SerializedName("header_data") @Expose
    val headerData: LeaderBoardHeaderData? = null,
    @SerializedName("results") @Expose
    val results: ArrayList<SnippetResponseData>? = null,
    @SerializedName("has_more") @Expose
    val hasMore: Boolean? = null,
    @SerializedName("tab_data") @Expose
    val tabData: LeaderBoardTabData? = null,
    @SerializedName("page_load_action") @Expose
    val pageLoadAction: ActionItemData? = null,
    @SerializedName("postback_params") @Expose
    val postbackParams: String? = null
) : BaseTrackingData()

/** The tab a leaderboard page belongs to. */
class LeaderBoardTabData(
    @SerializedName("id") @Expose
    val id: String? = null,
    @SerializedName("title") @Expose
    val title: String? = null
) : Serializable
