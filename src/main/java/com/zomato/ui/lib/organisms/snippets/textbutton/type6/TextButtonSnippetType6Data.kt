/*
 * Describes a type 6 text-button snippet for a RecyclerView list: title, subtitle, background
 * color, left image, right tag and a bottom container of two buttons. Gson fills each field from
 * the snake_case key in its annotation. Every field is optional and null by default, and bgColor
 * alone is a var, so it can be replaced after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.interfaces.SubtitleDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * titleData, subtitleData and bgColor override members declared by the base class or the
 * implemented interfaces.
 */
data class TextButtonSnippetType6Data(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: BottomContainer? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    @SerializedName("left_image")
    @Expose
    val leftImageData: ImageData? = null,

    @SerializedName("right_tag")
    @Expose
    val rightTagData: TagData? = null

)
    : BaseSnippetData(), UniversalRvData, RvItemHelper, HasTagData, SubtitleDataProvider, ActionProvider
