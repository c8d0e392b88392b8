/*
 * Describes a timer snippet for a recycler list: timer and title text, a font size kept as a
 * string, several colors, a shimmer border, a background gradient and a click action. Gson fills
 * most fields from JSON. bgColor, gradientColorData and spacingConfiguration override properties
 * of the implemented interfaces. The base type is BaseTrackingData.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.SnippetDataBinder

data class TriviaTimerSnippetType1Data(
    @SerializedName("timer")
    @Expose
    var timerTextData: TextData? = null,
    @SerializedName("timer_font_size")
    @Expose
    val timerFontSize: String? = null,
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("snippet_bg_color")
    @Expose
    val snippetBGColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    @SerializedName("shimmering_gradient")
    @Expose
    val shimmeringGradient: Border? = null,
    @SerializedName("bg_gradient")
    @Expose
    override var gradientColorData: GradientColorData? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,

    override var spacingConfiguration: SpacingConfiguration? = null,

    ) : BaseTrackingData(), UniversalRvData, SnippetDataBinder, ActionProvider, SpacingConfigurationHolder
