package com.calvizo.calvizoCommonsKit.ui.snippets.typepill

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A pill of a horizontal pill rail (e.g. a search term): its text in a rounded border with a soft
 * shadow; a tap runs [actionData].
 */
data class TextSnippetDataTypePill(
    @Expose
    @SerializedName("click_action")
    val actionData: ActionItemData? = null,
    @Expose
    @SerializedName("text")
    val textData: TextData? = null,
    @Expose
    @SerializedName("border_color")
    val borderColor: ColorData? = null,
    @Expose
    @SerializedName("corner_radius")
    val cornerRadius: Int = 0,
    @Expose
    @SerializedName("shadow_spread")
    val shadowSpread: Float = 0f,
    @Expose
    @SerializedName("shadow_elevation")
    val shadowElevation: Float = 0f,
    @Expose
    @SerializedName("layout_config")
    val layoutConfigData: LayoutConfigData? = null
) : UniversalRvData
