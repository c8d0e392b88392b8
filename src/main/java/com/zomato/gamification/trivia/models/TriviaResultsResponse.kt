package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.GamificationSnippetResponseData
import com.zomato.gamification.trivia.lobby.TriviaBottomContainer
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/** A trivia results page: the toolbar, the snippets of the results and the container at its bottom. */
data class TriviaResultsResponse(
    @SerializedName("status") @Expose override val status: String? = null,
    @SerializedName("message") @Expose override val message: String? = null,
    @SerializedName("navigation_data") @Expose override val toolbarData: TriviaToolbarData? = null,
    @SerializedName("results") @Expose override val results: List<GamificationSnippetResponseData>? = null,
    @SerializedName("bottom_container") @Expose override val bottomSectionData: TriviaBottomContainer? = null
) : TriviaModel, BaseTrackingData()
