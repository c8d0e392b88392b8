/*
 * Holds the content of one card as read from JSON by Gson: an optional ribbon, background color,
 * gradient, image, title, subtitle with its image, description and an accept button. The
 * @SerializedName keys tie each field to the payload. The spacing configuration is the only field
 * with no Gson annotations, and it is mutable, so it can be assigned after the object is built.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class EditionCardDisplayModel(
    @SerializedName("ribbon_overlay")
    @Expose
    val ribbonData: EditionRibbonModel?,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData?,
    @SerializedName("gradient")
    @Expose
    val gradientModel: EditionGradientModel?,
    @SerializedName("image")
    @Expose
    val imageCard: ImageData?,
    @SerializedName("subtitle")
    @field:Expose
    override val subtitleData: TextData?,
    @SerializedName("subtitle_image")
    @Expose
    val subtitleImageData: ImageData?,
    @SerializedName("title")
    @field:Expose
    override val titleData: TextData?,
    @SerializedName("description")
    @Expose
    val descriptionData: TextData?,
    @SerializedName("button_accept")
    @Expose
    val buttonData: ButtonData?,
    override var spacingConfiguration: SpacingConfiguration?,
) :
    BaseSnippetData(),
    BgColorHolder,
    UniversalRvData,
    SpacingConfigurationHolder {

    /**
     * Each of the four spacing overrides returns the inherited value unchanged, so spacing behaves
     * as the supertype defines it.
     */
    override val bottomSpacing: Int
        get() = super.bottomSpacing

    override val leftSpacing: Int
        get() = super.leftSpacing

    override val rightSpacing: Int
        get() = super.rightSpacing

    override val topSpacing: Int
        get() = super.topSpacing
}
