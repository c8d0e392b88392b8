package com.zomato.gamification.trivia.models

import com.zomato.gamification.GamificationSnippetResponseData
import com.zomato.gamification.trivia.lobby.TriviaBottomContainer

/**
 * What every trivia page response carries: its status and message, the toolbar, the snippets of
 * the page and the container at its bottom.
 */
interface TriviaModel {
    val status: String?
    val message: String?
    val toolbarData: TriviaToolbarData?
    val results: List<GamificationSnippetResponseData>?
    val bottomSectionData: TriviaBottomContainer?
}
