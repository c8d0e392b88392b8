/*
 * Describes a trivia lobby's event schedule as Gson reads it from JSON: a string-keyed map of quiz
 * actions forms the timeline, alongside a countdown animation, video config, total duration and an
 * action for completion. It fulfils TriviaModel through the status, message, toolbar, results and
 * bottom-section overrides.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.GamificationSnippetResponseData
import com.zomato.gamification.trivia.lobby.TriviaBottomContainer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Every property but bottomSectionData defaults to null, so that one must always be passed in
 * code. The JSON key navigation_data fills toolbarData, and total_game_duration fills
 * eventDuration.
 */
data class TriviaLobbyEventTimelineResponse(
    @SerializedName("status") @Expose override val status: String?=null,
    @SerializedName("message") @Expose override val message: String?=null,
    @SerializedName("game_id") @Expose val gameID: String?=null,
    @SerializedName("navigation_data") @Expose override val toolbarData: TriviaToolbarData?=null,
    @SerializedName("animation") @Expose val countDownAnimation: AnimationData?=null,
    @SerializedName("video_config") @Expose val videoConfig: TriviaVideoConfig?=null,
    @SerializedName("event_timeline") @Expose val eventTimeline: HashMap<String, TriviaQuizActionData>?=null,
    @SerializedName("completion_action") @Expose val completionAction: ActionItemData?=null,
    @SerializedName("total_game_duration") @Expose val eventDuration: Long?=null,
    override val results: List<GamificationSnippetResponseData>?=null,
    override val bottomSectionData: TriviaBottomContainer?
): TriviaModel, BaseTrackingData()
