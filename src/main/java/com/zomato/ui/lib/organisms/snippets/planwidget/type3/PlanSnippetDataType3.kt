/*
 * Holds the Gson-parsed content for one state of a type-3 plan card: a header, a title, three
 * subtitles, background and border colors, and a click action. Each field reads the JSON key in
 * its SerializedName. Title, subtitle, subtitle2 and bgColor implement members of the interfaces
 * the class declares.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * The JSON key subtitle1 fills subtitleData. clickAction is the only parameter without a default,
 * so code that builds this class must pass it. bgColor is a var and can change after parsing.
 */
data class PlanSnippetDataType3(
    @SerializedName("header")
    @Expose
    val header: PlanSnippetDataType3HeaderData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    override val subtitle2Data: TextData? = null,
    @SerializedName("subtitle3")
    @Expose
    val subtitle3Data: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData?
) : Serializable, GradientColorDataHolder, ActionProvider
