package com.zomato.ui.lib.organisms.snippets.tabsnippet.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetItemTabData
import com.zomato.ui.lib.snippets.SnippetResponseData

/** Tab snippet type 6: a scrollable row of image + title tabs (used as a sticky filter tab strip). */
data class TabSnippetType6Data(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("items")
    override val items: List<TabSnippetItemDataType6>? = null,
    @Expose
    @SerializedName("right_button")
    override val rightButton: ButtonData? = null,
    @Expose
    @SerializedName("id")
    override var id: Int? = null,
    @Expose
    @SerializedName("tab_config")
    override var tabConfig: TabConfig? = null,
    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,
) : BaseSnippetData(), BaseTabSnippet {
    /** Horizontal scroll offset of the strip; kept across rebinds, not part of the JSON. */
    override var scrollX: Int? = null
}

/** One tab of [TabSnippetType6Data]. */
data class TabSnippetItemDataType6(
    @Expose
    @SerializedName("identifier")
    override val id: String? = null,
    @Expose
    @SerializedName("is_selected")
    override var isSelected: Boolean? = null,
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null,
    @Expose
    @SerializedName("tab_data")
    override val tabData: TabSnippetItemTabData? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("snippets")
    override val snippets: List<SnippetResponseData>? = null,
) : BaseSnippetData(), BaseTabSnippetItem
