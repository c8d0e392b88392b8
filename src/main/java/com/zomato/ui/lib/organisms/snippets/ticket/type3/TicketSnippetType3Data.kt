/*
 * Holds the Gson model for the type 3 ticket snippet, which TicketSnippetType3View binds in
 * setData. The info and detail containers feed nested snippet views, brandContainer fills the
 * brand row, and the remaining fields shape the background, with borderColor also outlining the
 * notches.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4.MultilineTextSnippetType4Data

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so absent keys leave the view on its own
 * fallbacks; for example, a missing bg_color gives a sushi_white background.
 */
data class TicketSnippetType3Data(
    @SerializedName("info_container") @Expose val topContainer: V2ImageTextSnippetDataType58? = null,
    @SerializedName("detail_container") @Expose val bottomContainer: MultilineTextSnippetType4Data? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("brand_container") @Expose val brandContainer: BrandContainer? = null,
    @SerializedName("corner_radius") @Expose val cornerRadius: Int? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null

) : Serializable, ActionProvider, UniversalRvData, ClickActionProvider
