/*
 * Gson model for the collapsed header of the dining status page. It is read from the keys "title",
 * "subtitle", "bg_color" and "icons". titleData and bgColor fill members of SnippetHeaderData.
 * bgColor is a var, so it can be replaced after parsing.
 */
package com.application.zomato.zomatoPayV2.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.interfaces.SnippetHeaderData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ZPayDiningStatusCollapsedHeader(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    val subtitleData: TextData? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    @SerializedName("icons")
    @Expose
    val icons: List<IconData>?

) : HasTagData, ActionProvider, Serializable, SnippetHeaderData {
    override fun toString(): String {
        return "ZPayDiningStatusCollapsedHeader(titleData=$titleData, subtitleData=$subtitleData, bgColor=$bgColor, " +
                "icons=$icons)"
    }
}
