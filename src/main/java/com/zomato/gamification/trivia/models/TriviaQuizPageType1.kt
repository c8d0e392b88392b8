package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.TimelineProgressStepperData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * A quiz question page: the question text, its options, the timed progress, the game timeline,
 * whether the answer's result is to be fetched on this page, and whether the bottom container (the
 * result of the previous question, matched by [currentQuestionIDServer]) is shown.
 */
class TriviaQuizPageType1(
    @SerializedName("question") @Expose
    val questionData: TextData? = null,
    @SerializedName("options_data") @Expose
    val optionsData: TriviaQuizOptionsData? = null,
    @SerializedName("progress_data") @Expose
    val progressData: TriviaQuizProgressData? = null,
    @SerializedName("timeline_data") @Expose
    val timelineData: TimelineProgressStepperData? = null,
    @SerializedName("should_fetch_result") @Expose
    val shouldFetchResult: Boolean? = null,
    @SerializedName("show_bottom_container") @Expose
    val shouldShowBottomContainer: Boolean? = null,
    @SerializedName("current_question_id") @Expose
    val currentQuestionIDServer: String? = null
) : BaseTrackingData(), TriviaDataModel
