package com.zomato.gamification.trivia.quiz

import java.io.Serializable

/**
 * The user's answer to one question, kept by question id: the game and question it belongs to, the
 * question's type, the chosen option's id (null until one is chosen) and whether it was correct
 * (null until the result is known).
 */
class TriviaQuizAnswerModel(
    val gameID: String?,
    val questionID: String?,
    val questionType: String?,
    var answerID: String?,
    var isCorrect: Boolean?
) : Serializable
