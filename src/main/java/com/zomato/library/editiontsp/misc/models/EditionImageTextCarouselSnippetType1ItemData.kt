/*
 * Describes one page of the first carousel snippet type, which Gson reads from the key named in
 * each @SerializedName. Image, title and subtitle override members of the view pager base item or
 * the interfaces it implements. The colours, corners and padding flag are fields of its own. Every
 * field is nullable, so an absent key leaves that field null.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData

data class EditionImageTextCarouselSnippetType1ItemData(
    @SerializedName("image")
    @Expose
    override val imageData: ImageData?,
    @SerializedName("title")
    @Expose
    override val titleData: TextData?,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData?,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData?,
    @SerializedName("stroke_color")
    @Expose
    val strokeColor: ColorData?,
    @SerializedName("corners")
    @Expose
    val cornerRadiusModel: CornerRadiusData?,
    @SerializedName("show_padding")
    @Expose
    val shouldShowPadding: Boolean?
) : BaseViewPagerItemData(), ActionItemProvider, BgColorHolder
