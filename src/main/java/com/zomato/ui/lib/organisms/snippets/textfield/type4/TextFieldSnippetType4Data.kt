/*
 * Holds the content of a text field list row: title, placeholder, bg_color, min_char_limit and
 * identifier are read from JSON, and the row also carries spacing, layout configuration and a
 * background colour for the list framework.
 */
package com.zomato.ui.lib.organisms.snippets.textfield.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * spacingConfiguration, text and layoutConfigData carry no JSON annotations; layoutConfigData
 * starts as a fresh LayoutConfigData rather than null.
 */
data class TextFieldSnippetType4Data (
    @Expose @SerializedName("title")
    val title: TextData? = null,
    @Expose @SerializedName("placeholder")
    val placeholder: TextData? = null,
    @Expose @SerializedName("bg_color")
    var bgColor : ColorData? = null,
    @Expose @SerializedName("min_char_limit")
    val minCharLimit: Int? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var text: String? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    @Expose @SerializedName("identifier")
    override val id: String? = null

) : UniversalRvData, SpacingConfigurationHolder, LayoutConfigHolder, BgColorProvider
