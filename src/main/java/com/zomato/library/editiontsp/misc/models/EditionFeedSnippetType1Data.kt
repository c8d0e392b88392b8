/*
 * Holds the data for one feed snippet as Gson reads it from a JSON response, filling each
 * annotated constructor property from the key named in its @SerializedName. The overridden
 * properties satisfy the parent item type and the three implemented interfaces. A view pager or
 * list can therefore style and draw the item through those types without knowing this class.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.SnippetStyleData
import com.zomato.ui.lib.organisms.snippets.viewpager.generic.ViewPagerGenericSnippetItemData

/**
 * The JSON key "subtitle1" fills subtitleData, not a property with a 1 in its name. The last three
 * properties carry no Gson annotations or JSON key. Those three and cornerRadiusModel are var,
 * unlike the other properties, so they can still be changed after parsing.
 */
data class EditionFeedSnippetType1Data(
    @SerializedName("image") @Expose val imageData: ImageData?,
    @SerializedName(value = "subtitle3") @Expose val subtitle3Data: TextData?,
    @SerializedName(value = "subtitle2") @Expose override val subtitle2Data: TextData?,
    @SerializedName(value = "subtitle1") @Expose override val subtitleData: TextData?,
    @SerializedName(value = "title") @Expose override val titleData: TextData?,
    @SerializedName(value = "button") @Expose val buttonData: ButtonData?,
    @SerializedName(value = "bg_color") @Expose override val bgColor: ColorData?,
    @SerializedName(value = "gradient") @Expose override val gradientColorData: GradientColorData?,
    @SerializedName(value = "border_color") @Expose override val borderColor: ColorData?,
    @SerializedName(value = "corners") @Expose override var cornerRadiusModel: CornerRadiusData?,
    override var shouldShowMargin: Boolean?,
    override var hasElevation: Boolean?,
    override var cornerRadius: Int?
) : ViewPagerGenericSnippetItemData(), GradientColorDataHolder, RvItemHelper, SnippetStyleData
