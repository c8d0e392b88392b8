/*
 * Holds the parsed content of one image-and-text snippet shown as a view-pager item. Gson fills
 * each annotated property from the JSON key named in its @SerializedName. The values are then
 * exposed through the list-item interfaces the class implements. Every property is nullable, so a
 * missing key leaves null.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.ContainerViewData
import com.zomato.ui.lib.organisms.snippets.viewpager.generic.ViewPagerGenericSnippetItemData

/**
 * The last two properties carry no Gson annotations, so no JSON key maps to them. They and bgColor
 * are var overrides of interface members, so they can be reassigned after parsing. As a data
 * class, equality and copy cover all ten properties.
 */
data class EditionImageTextSnippetType2Data(
    @SerializedName("title")
    @Expose
    val titleData: TextData?,
    @SerializedName("subtitle")
    @Expose
    val subTitleData: TextData?,
    @SerializedName("subtitle2")
    @Expose
    val subTitleData2: TextData?,
    @SerializedName("image")
    @Expose
    val imageData: ImageData?,
    @SerializedName("alignment")
    @Expose
    val alignment : TextData.ALIGNMENT?,
    @SerializedName("image_list")
    @Expose
    val imageList: List<ImageData>?,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData?,
    @SerializedName("card")
    @Expose
    val containerData: ContainerViewData?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var spacingConfiguration: SpacingConfiguration?
) : ViewPagerGenericSnippetItemData(), ActionProvider, RvItemHelper, SpanLayoutProvider,
    SpacingConfigurationHolder
