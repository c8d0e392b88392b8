/*
 * Holds the JSON-mapped data for the type 5 tab snippet: a title, a list of
 * TabSnippetItemDataType5 tabs, a right button, an id, a tab config and a background color. It
 * also carries two values that are not mapped from JSON, subTabConfig and scrollX, which
 * ZTabSnippetType5 reads to set margins, tab height and the restored scroll position.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.HomeTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig

data class TabSnippetType5Data(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("items")
    override val items: List<TabSnippetItemDataType5>? = null,
    var subTabConfig: TabConfig? = null,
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
    override var bgColor: ColorData? = null,
) : BaseSnippetData(),
    HomeTabSnippet,
    ActionProvider {
    /**
     * Declared in the body rather than the constructor, so it is left out of the data class
     * equals, hashCode and copy; ZTabSnippetType5 writes it back to the view's scrollX in both
     * bindItems and setData.
     */
    override var scrollX: Int? = null
}
