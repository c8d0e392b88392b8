/*
 * Models a whole type-2 ticket snippet. It nests top, middle and bottom container objects and adds
 * card styling read by Gson: border and background colors, corner radius, and whether to hide the
 * ticket cutout.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * cornerRadius is the only var, so changing it after creation changes the equals and hashCode
 * results, and the JSON key bg_color maps to cardBgColor.
 */
data class TicketSnippetType2Data(
    @Expose
    @SerializedName("top_container")
    val topContainer: TopContainerData? = null,

    @Expose
    @SerializedName("middle_container")
    val middleContainer: MiddleContainerData? = null,

    @Expose
    @SerializedName("bottom_container")
    val bottomContainer: BottomContainerData? = null,

    @Expose
    @SerializedName("border_color")
    val borderColor: ColorData? = null,

    @Expose
    @SerializedName("bg_color")
    val cardBgColor: ColorData? = null,

    @Expose
    @SerializedName("corner_radius")
    var cornerRadius: Int? = null,

    @Expose
    @SerializedName("should_hide_ticket_cutout")
    val shouldHideTicketCutout: Boolean? = null

) : BaseSnippetData(), UniversalRvData, RvItemHelper
