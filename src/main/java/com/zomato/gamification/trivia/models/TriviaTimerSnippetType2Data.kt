/*
 * Holds the server data for a trivia timer snippet. Gson fills the @Expose fields from JSON keys
 * such as "timer", "timer_font_size" and "bg_gradient". The interfaces it implements let the same
 * object serve as a list item that carries background colour, gradient and spacing. Serializable
 * lets the whole object, including its ColorData and TextData fields, go through Java
 * serialization.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.SnippetDataBinder

import java.io.Serializable

data class TriviaTimerSnippetType2Data(
    @SerializedName("timer") @Expose var timerTextData: TextData? = null,
    @SerializedName("timer_font_size") @Expose val timerFontSize: String? = null,
    @SerializedName("snippet_bg_color") @Expose val snippetBGColor: ColorData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("bg_gradient") @Expose override var gradientColorData: GradientColorData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var timerMillis: Long? = null,
    var isTextBoundsAdjusted: Boolean? = null
    ) : Serializable, UniversalRvData, SnippetDataBinder, ActionProvider, SpacingConfigurationHolder
