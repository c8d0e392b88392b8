package com.zomato.gamification.trivia

import com.zomato.gamification.trivia.quiz.TriviaQuizVideoState

/**
 * Quiz views made ahead of the game (while the lobby waits), handed out in order by the quiz
 * pages: [currentIndex] is the next one to hand out.
 */
object TriviaQuizPool {

    @JvmField
    val videoViews: MutableList<TriviaQuizVideoState> = ArrayList()

    @JvmField
    var currentIndex: Int = 0

    /** Drops every pooled view, so that the next game starts from a clean pool. */
    @JvmStatic
    fun clean() {
        videoViews.clear()
        currentIndex = 0
    }
}
