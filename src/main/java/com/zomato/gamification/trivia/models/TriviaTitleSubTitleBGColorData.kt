/*
 * Model for a title, subtitle and background-colour block that Gson parses from the "title",
 * "subtitle" and "bg_color" keys, built on BaseTrackingData.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class TriviaTitleSubTitleBGColorData(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    val subTitleData: TextData? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    var questionIDServer: String? = null
) : BaseTrackingData()
