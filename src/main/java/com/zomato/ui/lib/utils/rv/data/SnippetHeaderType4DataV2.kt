/*
 * Holds a header row's title, subtitle, separator settings, background and click actions, decoded
 * from JSON by Gson. The override fields fulfil the listed interfaces, so shared code can read the
 * id, background color or gradient and actions through those types without knowing this class.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.SnippetDataBinder

data class SnippetHeaderType4DataV2(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("should_show_separator") val shouldShowSeparator: Boolean? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("subtitle1") val subtitle: TextData? = null,
    @Expose @SerializedName("id") override var id: String? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,
    var layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("separator_color") var separatorColor: ColorData? = null,
    @Expose @SerializedName("bg_gradient") override var gradientColorData: GradientColorData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, BgColorProvider, RvItemHelper, ActionProvider,
    SnippetDataBinder
