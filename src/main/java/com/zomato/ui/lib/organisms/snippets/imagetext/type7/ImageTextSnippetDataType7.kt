/*
 * Holds the content of a type 7 image-text snippet as it arrives from JSON through Gson
 * annotations: an image, a title, two subtitles, a primary click action and a list of secondary
 * click actions.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * spanLayoutConfig and bgColor are the only properties with no SerializedName or Expose
 * annotation, and they are declared var, so code outside parsing can assign them after
 * construction.
 */
data class ImageTextSnippetDataType7(
    @Expose @SerializedName("image")
    override val imageData: ImageData? = null,
    @Expose @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("subtitle1")
    override val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2")
    val subtitle2Data: TextData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null,
    @Expose @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null
): InteractiveBaseSnippetData() , UniversalRvData,
    ActionItemProvider,
    BgColorHolder,
    RvItemHelper,
    ActionProvider,
    SpanLayoutProvider
