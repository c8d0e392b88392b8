/*
 * Header strip for a type-3 plan card, made of a title and a background color. The bgColor
 * implements the ActionProvider member and is a var, so it can change after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class PlanSnippetDataType3HeaderData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null
) : ActionProvider, Serializable
