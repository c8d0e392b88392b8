/*
 * Describes one page of an image-and-text carousel read by Gson, where each JSON key maps onto a
 * nullable field, so an absent key leaves its field null and the rendering code must supply a
 * default. Beyond the image, title and subtitle it inherits through overrides, the item can carry
 * an optional ribbon and a bottom button.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData

/**
 * As a data class, equality and hashing cover only these constructor fields, not any state
 * inherited from BaseViewPagerItemData.
 */
data class EditionImageTextCarouselSnippetType2ItemData(
    @SerializedName("image") @Expose override val imageData: ImageData?,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData?,
    @SerializedName("title") @Expose override val titleData: TextData?,
    @SerializedName("show_padding") @Expose val shouldShowPadding: Boolean?,
    @SerializedName("bg_color") @Expose val bgColor: ColorData?,
    @SerializedName("stroke_color") @Expose val strokeColor: ColorData?,
    @SerializedName("corners") @Expose val cornerRadiusModel: CornerRadiusData?,
    @SerializedName("ribbon") @Expose val ribbonModel: EditionRibbonModel?,
    @SerializedName("bottom_button") @Expose val footerButton: ButtonData?,
) : BaseViewPagerItemData(), ActionItemProvider, BgColorHolder
