/*
 * Holds the parsed data for one image-text card. Gson fills the top and bottom containers and the
 * card-level corner, border and background styling from JSON keys, and the interfaces the class
 * implements let the card act as a list item with a click action and a layout config.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type58

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigProvider
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

data class V2ImageTextSnippetDataType58(
    @SerializedName("top_container")
    @Expose
    val topContainerData: V2ImageTextSnippetDataType58TopContainer? = null,

    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: V2ImageTextSnippetDataType58BottomContainer? = null,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,

    @SerializedName("corner_radius")
    @Expose
    val cornerRadius: Int? = null,

    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,

    override var layoutConfigData: LayoutConfigData = LayoutConfigData()
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, RvItemHelper, LayoutConfigProvider
