package com.zomato.gamification

/** Fixed values of the games. */
object GamificationConstants {
    /** Where the quiz result is fetched when the quiz config names no url. */
    @JvmField
    val TRIVIA_GET_RESULT_URL: String = GamificationUrls.baseUrl + "gamification/trivia/result"
}
