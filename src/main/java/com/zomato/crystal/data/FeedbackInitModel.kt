package com.zomato.crystal.data

import java.io.Serializable

/**
 * What the feedback page opens with: the rating the user already picked (the tapped star, when the
 * page was opened from one), where it was opened from, and the postback params it sends back with
 * the feedback.
 */
data class FeedbackInitModel(
    val selectedRating: Int? = null,
    val source: String? = null,
    val postbackParams: HashMap<String, String>? = null
) : Serializable
