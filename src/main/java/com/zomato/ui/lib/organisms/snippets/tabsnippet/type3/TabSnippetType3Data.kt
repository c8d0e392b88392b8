/*
 * Holds the Gson-mapped fields of a type-3 tab snippet (title, tab items, tab config, background
 * color, right button, id and separator flag), plus runtime scroll and tab-index state.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetState

data class TabSnippetType3Data(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("items")
    override val items: List<TabSnippetType3ItemData>? = null,
    @Expose
    @SerializedName("tab_config")
    override var tabConfig: TabConfig? = null,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    override var currentSnippetsTabIndex: Int? = null,
    @Expose
    @SerializedName("right_button")
    override val rightButton: ButtonData? = null,
    @Expose
    @SerializedName("id")
    override var id: Int? = null,
    @Expose
    @SerializedName("show_bottom_separator")
    val shouldShowBottomSeparator: Boolean? = null,
) : BaseTabSnippet, TabSnippetState, ActionProvider {
    /**
     * Because scrollX and border are declared in the body, they are left out of the generated
     * equals, hashCode, copy and toString.
     */
    override var scrollX: Int? = null

    override var border: Border? = null
}
