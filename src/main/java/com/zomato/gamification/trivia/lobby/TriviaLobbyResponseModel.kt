package com.zomato.gamification.trivia.lobby

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.GamificationSnippetResponseData
import com.zomato.gamification.trivia.models.TriviaModel
import com.zomato.gamification.trivia.models.TriviaPollingData
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.video.NetworkVideoData

/**
 * The lobby page before and around a game: the result configs shown before it starts and after it
 * ends, the polling that keeps it fresh, the countdown and overlay animations, and the game's
 * timestamps (milliseconds) with the server's current time, so the countdown does not depend on
 * the device clock.
 */
data class TriviaLobbyResponseModel(
    @SerializedName("status") @Expose override val status: String? = null,
    @SerializedName("message") @Expose override val message: String? = null,
    @SerializedName("navigation_data") @Expose override val toolbarData: TriviaToolbarData? = null,
    @SerializedName("results") @Expose override val results: List<GamificationSnippetResponseData>? = null,
    @SerializedName("bottom_container") @Expose override val bottomSectionData: TriviaBottomContainer? = null,
    @SerializedName("pre_result_config") @Expose val preResultConfig: TriviaResultConfig? = null,
    @SerializedName("post_result_config") @Expose val postResultConfig: TriviaResultConfig? = null,
    @SerializedName("polling_data") @Expose val pollingData: TriviaPollingData? = null,
    @SerializedName("overlay_animation") @Expose val overlayAnimationData: AnimationData? = null,
    @SerializedName("animation") @Expose val countDownAnimation: AnimationData? = null,
    @SerializedName("game_start_timestamp") @Expose val gameStartTimestamp: Long? = null,
    @SerializedName("game_end_timestamp") @Expose val gameEndTimestamp: Long? = null,
    @SerializedName("pre_game_timestamp") @Expose val preGameTimestamp: Long? = null,
    @SerializedName("current_server_timestamp") @Expose val currentServerTimestamp: Long? = null,
    @SerializedName("should_use_akamai") @Expose val shouldUseAkamai: Boolean? = null,
    /** The lobby video; the lobby caches it ahead of the game. */
    @SerializedName("video_data") @Expose val videoData: NetworkVideoData? = null
) : TriviaModel, BaseTrackingData()
