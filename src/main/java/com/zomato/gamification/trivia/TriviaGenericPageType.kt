package com.zomato.gamification.trivia

/**
 * The kind of page the generic trivia screen shows: the lobby before a game (its primary url the
 * lobby page, its secondary the event timeline, polled through the server status url), the quiz
 * (answers posted to the submit url) and the result page (read from the result url).
 */
enum class TriviaGenericPageType {
    LOBBY,
    QUIZ,
    RESULT
}
