package com.zomato.gamification.trivia.quiz

import com.zomato.gamification.trivia.models.TriviaDataModel
import com.zomato.gamification.trivia.models.TriviaQuizActionData
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Trivia data model that can also receive action clicks. The quiz page's host implements it to
 * hear about the page: the toolbar it starts with and the action to run when the game completes.
 */
interface TriviaQuizActionCallback: TriviaDataModel {
    fun onActionClick(
        action: ActionItemData
    )

    /** The toolbar the quiz page was opened with, handed to the host once the page is set up. */
    fun onInitDataSent(navigationData: TriviaToolbarData?)

    /** The action to run when the game completes, as the quiz page was configured with it. */
    fun onProgressDataFetched(completionAction: ActionItemData?)

    /** A timeline event other than a question page (a pop-up card) that has come up. */
    fun onPopupCardsFetched(action: TriviaQuizActionData)

    /** The game's question pages, in timeline order, once the timeline is loaded. */
    fun onQuizCardsFetched(cards: List<TriviaQuizActionData>)
}
