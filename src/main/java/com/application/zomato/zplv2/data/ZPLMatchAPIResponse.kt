package com.application.zomato.zplv2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.trivia.models.TriviaPollingData
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * A match page: its toolbar, header and snippet rows, an alert to show on arrival, and, while the
 * match is live, how to poll for updates ([pollingData]; none once it is over).
 */
class ZPLMatchAPIResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("toolbar") val toolbarData: TriviaToolbarData? = null,
    @Expose @SerializedName("header") val headerData: ZPLMatchHeaderData? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("alert") val alertData: AlertData? = null,
    @Expose @SerializedName("polling_data") val pollingData: TriviaPollingData? = null
) : Serializable
