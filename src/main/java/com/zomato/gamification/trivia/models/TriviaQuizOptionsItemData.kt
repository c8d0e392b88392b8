package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * One answer option of a quiz question as the server sends it: the option's id (the value that is
 * submitted as the answer), its title, and whether it can be chosen. Its tracking data is copied
 * onto the option's button.
 */
class TriviaQuizOptionsItemData(
    @SerializedName("id") @Expose
    val questionItemID: String? = null,
    @SerializedName("title") @Expose
    val titleData: TextData? = null,
    @SerializedName("is_disabled") @Expose
    val isDisabled: Boolean? = null
) : BaseTrackingData()
