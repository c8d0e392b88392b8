/*
 * Holds the content and styling for one image-and-text list snippet: a title, an optional
 * subtitle, a right button, an image, a background color and an optional bottom separator. Gson
 * fills the annotated fields from JSON, and the id is read from either the "id" or the
 * "identifier" key. The layout, separator-margin, spacing and corner-radius fields have no
 * serialized name and start from their defaults. bgColor, rightButton, cornerRadius and the config
 * fields are var, so they can be changed after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type66

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * The id, title, subtitle, image, background color, layout config and spacing configuration are
 * overridden directly as constructor properties, which is how this class meets the list-item,
 * action, background-color, layout-config and spacing holder interfaces.
 */
data class V2ImageTextSnippetType66Data(
    @SerializedName("id", alternate = ["identifier"])
    @Expose
    override val id: String? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("right_button")
    @Expose
    var rightButton: ButtonData? = null,
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("bottom_separator")
    @Expose
    val bottomSeparator: SnippetConfigSeparator? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    var bottomSeparatorLayoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var spacingConfiguration: SpacingConfiguration? = null,
    var cornerRadius: Float? = null
) : ActionProvider,
    ActionItemProvider,
    BgColorProvider,
    UniversalRvData,
    BgColorHolder,
    RvItemHelper,
    LayoutConfigHolder,
    SpacingConfigurationHolder {

    /**
     * Prints all eleven constructor properties in declaration order, and it replaces the toString
     * that the data class would otherwise generate.
     */
    override fun toString(): String {
        return "V2ImageTextSnippetType66Data(id=$id, titleData=$titleData, subtitleData=$subtitleData, " +
            "rightButton=$rightButton, imageData=$imageData, bgColor=$bgColor, " +
            "bottomSeparator=$bottomSeparator, layoutConfigData=$layoutConfigData, " +
            "bottomSeparatorLayoutConfigData=$bottomSeparatorLayoutConfigData, " +
            "spacingConfiguration=$spacingConfiguration, cornerRadius=$cornerRadius)"
    }
}
