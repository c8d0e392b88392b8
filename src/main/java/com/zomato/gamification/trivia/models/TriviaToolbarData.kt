package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The toolbar of a trivia page: its title and icon buttons, drawn on [bgColor] (a colour int the
 * screen sets).
 */
class TriviaToolbarData(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("left_icons") @Expose
    val leftIconArray: List<TriviaButtonData>? = null,
    @SerializedName("right_icons") @Expose
    val rightIconArray: List<TriviaButtonData>? = null,
    @Transient
    var bgColor: Int? = null
) : Serializable
