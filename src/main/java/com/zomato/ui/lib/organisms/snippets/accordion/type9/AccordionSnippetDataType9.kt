/*
 * Describes one type-9 accordion snippet as Gson-mapped data: background colour, border, top-left
 * image, title, a middle container framed by top and bottom separators, and a bottom subtitle. It
 * extends BaseTrackingData and implements UniversalRvData, BgColorHolder and BgColorProvider.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The JSON key bottom_subtitle fills subtitleData, not a field named after that key. cornerRadius
 * and id have no SerializedName or Expose, unlike every other field. They are vars, so they can be
 * set after the object is built.
 */
data class AccordionSnippetDataType9(
    @field:SerializedName("bg_color")
    @field:Expose
    val snippetBGColor: ColorData? = null,

    @field:SerializedName("border")
    @field:Expose
    val border: Border? = null,

    @field:SerializedName("top_left_image")
    @field:Expose
    val topLeftImageData: ImageData? = null,

    @field:SerializedName("title")
    @field:Expose
    override val titleData: TextData? = null,

    @field:SerializedName("top_separator")
    @field:Expose
    val topSeparator: SnippetConfigSeparator? = null,

    @field:SerializedName("middle_container")
    @field:Expose
    val middleContainer: AccordionSnippetDataMiddleSectionType9? = null,

    @field:SerializedName("bottom_separator")
    @field:Expose
    val bottomSeparator: SnippetConfigSeparator? = null,

    @field:SerializedName("bottom_subtitle")
    @field:Expose
    override val subtitleData: TextData? = null,

    var cornerRadius: Float? = null,
    override var id: String? = null

) : BaseTrackingData(), BgColorHolder, UniversalRvData, BgColorProvider
