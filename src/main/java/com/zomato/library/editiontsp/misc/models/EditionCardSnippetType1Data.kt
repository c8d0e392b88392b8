/*
 * Describes a card read from JSON by Gson. It holds an image, a top and a bottom text section that
 * share one section type, an EditionButtonData button, an elevation flag and a background color.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * Every field is nullable. A missing "elevation" key leaves showElevation null rather than false.
 */
data class EditionCardSnippetType1Data(
    @SerializedName("image")
    @Expose
    val cardImage: ImageData?,
    @SerializedName("top_section")
    @Expose
    val topSection: EditionCardSnippetType1Section?,
    @SerializedName("bottom_section")
    @Expose
    val bottomSection: EditionCardSnippetType1Section?,
    @SerializedName("button")
    @Expose
    val buttonData: EditionButtonData?,
    @SerializedName("elevation")
    @Expose
    val showElevation: Boolean?,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData?
) : BaseSnippetData(), UniversalRvData, RvItemHelper
