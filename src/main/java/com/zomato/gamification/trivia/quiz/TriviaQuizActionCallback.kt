package com.zomato.gamification.trivia.quiz

import com.zomato.gamification.trivia.models.TriviaDataModel
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Trivia data model that can also receive action clicks.
 */
interface TriviaQuizActionCallback: TriviaDataModel {
    fun onActionClick(
        action: ActionItemData
    )
}
