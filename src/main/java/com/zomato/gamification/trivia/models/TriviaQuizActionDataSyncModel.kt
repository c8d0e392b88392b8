package com.zomato.gamification.trivia.models

/**
 * A timeline event picked up part way through: the event ([quizActionData]) and how many seconds
 * of it have already passed ([granularTimeDiff], 0 for an event shown from its start).
 */
data class TriviaQuizActionDataSyncModel(
    val quizActionData: TriviaQuizActionData,
    val granularTimeDiff: Long
)
