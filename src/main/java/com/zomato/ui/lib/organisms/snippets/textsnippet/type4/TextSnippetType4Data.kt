/*
 * Holds the data for a text snippet: up to three text fields, an optional click action, two
 * optional buttons, and background, border, corner and spacing styling. Gson annotations map most
 * fields to snake_case JSON keys. The implemented interfaces expose the same instance to the
 * recycler-view framework for background, spacing and action handling. TextSnippetType4Listener
 * callbacks receive instances of this class.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.EditionKycSpacingProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingRvData

data class TextSnippetType4Data(
    @SerializedName("title")
    @Expose
    override val titleData: TextData?,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData?,
    @SerializedName("subtitle2")
    @Expose
    override val subtitle2Data: TextData?,
    @SerializedName("click_action")
    @Expose
    val actionItemData: ActionItemData? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData?,
    @SerializedName("top_right_button")
    @Expose
    val topRightButtonData: ButtonData?,
    @SerializedName("right_button")
    @Expose
    val rightButtonData: ButtonData?,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    @SerializedName("border_width")
    @Expose
    val borderWidth: Int? = null,
    @SerializedName("corner_radius")
    @Expose
    var cornerRadius: Int? = null,
    val bgSnippetColor: ColorData?,
    override var spacingConfiguration: SpacingConfiguration?,
    var layoutConfigData: LayoutConfigData? = null
) : BaseSnippetData(),
    UniversalRvData,
    SpacingRvData,
    BgColorHolder,
    ActionProvider,
    SpacingConfigurationHolder,
    EditionKycSpacingProvider,
    GradientColorDataHolder {

    /**
     * Prints the 13 constructor properties in declaration order; null values appear as "null".
     * State inherited from BaseSnippetData is not included.
     */
    override fun toString(): String {
        return "TextSnippetType4Data(" +
            "titleData=$titleData, " +
            "subtitleData=$subtitleData, " +
            "subtitle2Data=$subtitle2Data, " +
            "actionItemData=$actionItemData, " +
            "bgColor=$bgColor, " +
            "topRightButtonData=$topRightButtonData, " +
            "rightButtonData=$rightButtonData, " +
            "borderColor=$borderColor, " +
            "borderWidth=$borderWidth, " +
            "cornerRadius=$cornerRadius, " +
            "bgSnippetColor=$bgSnippetColor, " +
            "spacingConfiguration=$spacingConfiguration, " +
            "layoutConfigData=$layoutConfigData)"
    }
}
