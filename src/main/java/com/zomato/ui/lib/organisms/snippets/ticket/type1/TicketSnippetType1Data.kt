/*
 * Gson-mapped model for the whole ticket snippet: a top image-text snippet, a bottom text section,
 * a corner tag, border and background colours, and click actions. TicketSnippetType1View reads
 * each field in setData and hides the matching child view when a section is null. The view also
 * uses clickAction to decide whether the card gets a press animation.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainerItem

data class TicketSnippetType1Data(
    @SerializedName("top_container")
    @Expose
    val topContainer: V2ImageTextSnippetType79Data? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: BottomContainerData? = null,
    @SerializedName("tag")
    @Expose
    val topLeftTag: ImageTagBottomContainerItem? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    @SerializedName("bg_color")
    @Expose
    val cardBgColor: ColorData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    RvItemHelper
