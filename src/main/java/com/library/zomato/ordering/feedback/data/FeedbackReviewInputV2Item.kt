/*
 * Maps a second review input row, a FeedbackPostItem carrying a line cap.
 */
package com.library.zomato.ordering.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * An absent max_lines yields null, not 0, leaving the line cap to callers.
 */
data class FeedbackReviewInputV2Item(

        @Expose
        @SerializedName("max_lines")
        val maxLines: Int? = null,

        @Expose
        @SerializedName("placeholder")
        val placeholder: TextData? = null,

        @Expose
        @SerializedName("journey_config")
        val journeyConfig: JourneyConfig? = null) : FeedbackPostItem()
