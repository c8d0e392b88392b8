package com.zomato.gamification.trivia.lobby

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.GamificationSnippetResponseData
import com.zomato.gamification.trivia.models.TriviaToolbarData
import java.io.Serializable

/**
 * The result snippets the lobby shows once a game is over; live updates rewrite their titles. The
 * toolbar, when sent, replaces the lobby's own while the results show.
 */
class TriviaResultConfig(
    @SerializedName("result") @Expose
    val result: List<GamificationSnippetResponseData>? = null,
    @SerializedName("navigation_data") @Expose
    val triviaToolbarData: TriviaToolbarData? = null
) : Serializable
