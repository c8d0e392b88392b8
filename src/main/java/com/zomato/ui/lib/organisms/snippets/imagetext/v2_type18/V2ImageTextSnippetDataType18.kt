/*
 * Describes a tappable image-text snippet parsed from JSON. It carries a title, an image, two
 * subtitles, background and border colours, a border type, an elevation, an inactive flag, and
 * primary plus secondary click actions. Fields marked override satisfy the inherited snippet and
 * provider interfaces, so shared list and click code can read them. The remaining fields belong
 * only to this type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * Every field is optional. isInActive is nullable yet defaults to false, so readers must handle
 * both null and false, while the other fields default to null.
 */
data class V2ImageTextSnippetDataType18(
        @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
        @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
        @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
        @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
        @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
        @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
        @SerializedName("subtitle2")
    @Expose
    val secondarySubtitleData: TextData? = null,
        @SerializedName("is_inactive")
    @Expose
    val isInActive: Boolean? = false,
        @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
        @SerializedName("border_type")
    @Expose
    val borderType:String? = null,
        @SerializedName("elevation")
    @Expose
    val elevation:Float? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    RvItemHelper,
    BgColorHolder,
    ActionItemProvider, ActionProvider
