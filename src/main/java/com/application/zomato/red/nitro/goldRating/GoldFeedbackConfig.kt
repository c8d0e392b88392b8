package com.application.zomato.red.nitro.goldRating

import java.io.Serializable

/** What the gold visit rating page is opened for: the visit, and the rating already picked (0 for none). */
class GoldFeedbackConfig private constructor(val visitId: Int) : Serializable {

    var preFilledRating: Int = 0

    companion object {
        @JvmStatic
        fun create(visitId: Int): GoldFeedbackConfig = GoldFeedbackConfig(visitId)
    }
}
