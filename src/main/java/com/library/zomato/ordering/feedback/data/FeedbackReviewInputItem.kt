/*
 * Maps a review text input row from JSON as a FeedbackPostItem subtype.
 */
package com.library.zomato.ordering.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * An absent min_char_limit gives null rather than 0, so callers decide whether a limit applies.
 */
data class FeedbackReviewInputItem(

        @Expose
        @SerializedName("title")
        val title: TextData? = null,

        @Expose
        @SerializedName("placeholder")
        val placeholder: TextData? = null,

        @Expose
        @SerializedName("journey_config")
        val journeyConfig: JourneyConfig? = null,

        @Expose
        @SerializedName("min_char_limit")
        val minCharLimit: Int? = null) : FeedbackPostItem()
