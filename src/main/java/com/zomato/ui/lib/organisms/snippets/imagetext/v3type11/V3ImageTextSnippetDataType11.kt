/*
 * Holds the data for one image-and-text list snippet, read from JSON through Gson annotations: a
 * left image, a title, two subtitles, a right title, click actions, a background color and a
 * bottom separator. The class also implements the list-item, action, background-color and spacing
 * interfaces, so list code can handle it through those types.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type11

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * The keys "subtitle" and "subtitle1" both fill subtitleData, and "action" and "click_action" both
 * fill clickAction. The field spacingConfiguration has no Gson annotations, unlike the others. The
 * field bgColor has no default, so a direct constructor call must pass it.
 */
data class V3ImageTextSnippetDataType11(
    @SerializedName("left_image") @Expose override val imageData: ImageData? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName(
        value = "subtitle",
        alternate = ["subtitle1"]
    ) @Expose override val subtitleData: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("right_title") @Expose val rightTitle: TextData? = null,
    @SerializedName(
        value = "action",
        alternate = ["click_action"]
    ) @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    @SerializedName("bg_color") @Expose var bgColor: ColorData?,
    @SerializedName("bottom_separator") @Expose val bottomSeparator: SnippetConfigSeparator? = null
) : InteractiveBaseSnippetData(), UniversalRvData, ActionItemProvider, BgColorHolder, SpacingConfigurationHolder, RvItemHelper {
    /**
     * Returns false, so click tracking stays on for this snippet.
     */
    override fun disableClickTracking(): Boolean = false

    /**
     * Returns false, so impression tracking stays on as well.
     */
    override fun disableImpressionTracking(): Boolean = false
}
