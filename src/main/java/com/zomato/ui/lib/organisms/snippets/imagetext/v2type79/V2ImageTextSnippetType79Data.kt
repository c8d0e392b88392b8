/*
 * Holds the content and styling of one image-text snippet as parsed from JSON by Gson, with each
 * property bound to the key in its SerializedName annotation. Text, container, button and action
 * fields carry what is shown and what a tap triggers, while the colour, border and radius fields
 * describe the look. The implemented interfaces let shared snippet and list code read values such
 * as the title, background colour, click action and gradient through common properties.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type79

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.CornerRadiusProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.SnippetDataBinder

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor and any key
 * absent from the JSON leaves its property null. The identifier is read from either the identifier
 * or the id key. Selected and unselected colour pairs sit beside the is_selected flag, which, like
 * the title, background, radius, stroke width and gradient, is a var and can be changed after
 * parsing.
 */
data class V2ImageTextSnippetType79Data(
    @Expose @SerializedName("title") override var titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") override val subtitle2Data: TextData? = null,
    @Expose @SerializedName("left_container") val leftContainer: LeftContainerData? = null,
    @Expose @SerializedName("right_container") val rightContainer: RightContainerData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("snippet_bg_color") val snippetBGColor: ColorData? = null,
    @Expose @SerializedName("identifier", alternate = ["id"]) override val id: String? = null,
    @Expose @SerializedName("selected_bg_color") val selectedBgColor: ColorData? = null,
    @Expose @SerializedName("unselected_bg_color") val unSelectedBgColor: ColorData? = null,
    @Expose @SerializedName("selected_border_color") val selectedBorderColor: ColorData? = null,
    @Expose @SerializedName("unselected_border_color") val unSelectedBorderColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Int? = null,
    @Expose @SerializedName("stroke_width") var strokeWidth: Int? = null,
    @Expose @SerializedName("is_selected") var isSelected: Boolean? = null,
    @Expose @SerializedName("gradient_data") override var gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("left_button") val buttonLeft: ButtonData? = null

) : InteractiveBaseSnippetData(), UniversalRvData, RvItemHelper, CornerRadiusProvider, ActionProvider, BgColorProvider,
    GradientColorDataHolder, SnippetDataBinder
