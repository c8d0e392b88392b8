package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.GamificationSnippetResponseData
import com.zomato.gamification.trivia.lobby.TriviaBottomContainer
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/** A trivia page with no game state of its own: the toolbar, the snippets and the bottom container. */
data class TriviaBaseResponseModel(
    @SerializedName("status") @Expose override val status: String? = null,
    @SerializedName("message") @Expose override val message: String? = null,
    @SerializedName("navigation_data") @Expose override val toolbarData: TriviaToolbarData? = null,
    @SerializedName("results") @Expose override val results: List<GamificationSnippetResponseData>? = null,
    @SerializedName("bottom_container") @Expose override val bottomSectionData: TriviaBottomContainer? = null
) : TriviaModel, BaseTrackingData()
