/*
 * Gson model for the footer snippet. Every field defaults to null, so any JSON key may be missing.
 * The view hides a title whose text is null and falls back to its own spacing when
 * layout_config_data is missing. Only the six @Expose fields are mapped to JSON keys.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typefooter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * As a data class, equals and hashCode cover all eight properties. This includes the mutable
 * spanLayoutConfig and bgColor, which have no Gson annotations.
 */
data class ImageTextSnippetDataTypeFooter(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("highlighted_title")
    val highlightedTitleData: TextData? = null,
    @Expose
    @SerializedName("title_right_icon")
    val titleRightIconData: IconData? = null,
    @Expose
    @SerializedName("layout_config_data")
    val layoutConfigData: LayoutConfigData? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, RvItemHelper, ActionProvider, SpanLayoutProvider
