/*
 * Gson model for a text row with a title, an optional subtitle, an optional right icon and an
 * optional right button. Each field carries @Expose and a JSON key, and every field defaults to
 * null, so a missing key leaves that field null. The row view reads titleData, subtitleData,
 * rightIconData, rightButtonData and layoutConfigData to decide what to show. The overridden
 * fields supply click actions, span layout, background and identification through the list and
 * action interfaces.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typebuttonandicon

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * spanLayoutConfig, bgColor and identificationData are var, so they can change after parsing,
 * while the display fields are val. As a data class, equals and copy cover all ten constructor
 * properties.
 */
data class TextSnippetDataTypeButtonAndIcon(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,
    @Expose
    @SerializedName("right_icon")
    val rightIconData: IconData? = null,
    @Expose
    @SerializedName("right_button")
    val rightButtonData: ButtonData? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose
    @SerializedName("span_layout_config")
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    @Expose
    @SerializedName("identification_data")
    override var identificationData: IdentificationData? = null,
    @Expose
    @SerializedName("layout_config_data")
    val layoutConfigData: LayoutConfigData? = null) : InteractiveBaseSnippetData(), UniversalRvData, RvItemHelper, ActionProvider, SpanLayoutProvider
