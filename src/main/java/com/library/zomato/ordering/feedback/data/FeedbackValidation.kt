/*
 * Holds the message text of a feedback validation result.
 */
package com.library.zomato.ordering.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implementing Serializable lets it pass through Java serialization, such as an Android Bundle.
 */
data class FeedbackValidation(
        @Expose
        @SerializedName("message")
        val message: String? = null
): Serializable
