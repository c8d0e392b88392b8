package com.zomato.gamification

/** Fixed values of the trivia quiz. */
object TriviaConstants {
    /** Where an answer is submitted when the quiz config names no url. */
    @JvmStatic
    val defaultSubmitUrl: String
        get() = GamificationUrls.baseUrl + "gamification/trivia/submit"
}
