package com.zomato.gamification.trivia.models

import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * What the lobby hands to the quiz page when the game starts: the game id, the game's total
 * duration, its video, the toolbar, the action run when the game completes, whether the user
 * joined after the start, and the game's event timeline. Built in code, never parsed.
 */
class TriviaQuizConfigModel(
    val gameID: String? = null,
    val eventDuration: Long? = null,
    val videoConfig: TriviaVideoConfig? = null,
    val navigationData: TriviaToolbarData? = null,
    val completionAction: ActionItemData? = null,
    var isLateToGame: Boolean? = null,
    /** The game's events by their start second (as text), as the lobby had them. */
    val eventTimeline: HashMap<String, TriviaQuizActionData>? = null
) : Serializable
