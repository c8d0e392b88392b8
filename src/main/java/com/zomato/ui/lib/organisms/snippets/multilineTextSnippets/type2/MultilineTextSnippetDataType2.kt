/*
 * Describes the JSON data for a multiline text snippet, which Gson fills from the keys named in
 * @SerializedName. The data holds a title, a list of items, optional top and bottom sticky
 * containers, card styling and click actions. Since every constructor parameter has a default,
 * missing keys keep those defaults: null in most cases and a fresh LayoutConfigData for the layout
 * config.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingRvData
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.interfaces.CardUIHolder

data class MultilineTextSnippetDataType2(
    @Expose @field:SerializedName("title") override val titleData: TextData? = null,
    @Expose @field:SerializedName("items") val items: List<MultilineTextItemData>? = null,
    @Expose @field:SerializedName("top_container") val topContainer: MultilineTextType2StickyContainer? = null,
    @Expose @field:SerializedName("bottom_container") val bottomContainer: MultilineTextType2StickyContainer? = null,
    @Expose @field:SerializedName("bg_color") var cardBgColor: ColorData? = null,
    @Expose @field:SerializedName("border_color") val cardBorderColor: ColorData? = null,
    @Expose @field:SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @field:SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @field:SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var cardUIData: CardUIData? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData()
): InteractiveBaseSnippetData(), SpacingConfigurationHolder, HasTagData, UniversalRvData, SpacingRvData, CardUIHolder, LayoutConfigHolder
