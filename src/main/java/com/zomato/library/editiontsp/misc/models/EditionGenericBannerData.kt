/*
 * Holds the server data for one generic banner item, read from JSON by Gson, with each
 * @SerializedName key naming the field it fills. Overridden properties answer the members of the
 * implemented interfaces, so code that handles those interfaces can read colours, corners, text,
 * gradient and spacing without knowing this class. Every field is nullable, so a banner may arrive
 * with any part absent.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.BannerUiData

data class EditionGenericBannerData(
    @Expose
    @SerializedName("bg_image")
    val bgImage: ImageData?,
    @Expose
    @SerializedName("bg_color")
    override val bgColor: ColorData?,
    @Expose
    @SerializedName("stroke_color")
    override val borderColor: ColorData?,
    @Expose
    @SerializedName("corners")
    override var cornerRadiusModel: CornerRadiusData?,
    @Expose
    @SerializedName("should_show_margin")
    override var shouldShowMargin: Boolean?,
    @Expose
    @SerializedName("elevation")
    override var hasElevation: Boolean?,
    @Expose
    @SerializedName("image")
    val image: ImageData?,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData?,
    @Expose
    @SerializedName("edition_click_action")
    val editionClickAction: EditionActionItemData?,
    @Expose
    @SerializedName("title")
    override val titleData: TextData?,
    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData?,
    @Expose
    @SerializedName("button")
    val buttonData: ButtonData?,
    @Expose
    @SerializedName("edition_button")
    val editionButtonData: EditionButtonData?,
    @Expose
    @SerializedName("close_icon")
    val iconData: IconData?,
    @Expose
    @SerializedName("gradient")
    override val gradientColorData: GradientColorData?,
    override var cornerRadius: Int?,
    override var spacingConfiguration: SpacingConfiguration? = null,
) : BaseSnippetData(),
    BannerUiData,
    BgColorHolder,
    UniversalRvData,
    RvItemHelper,
    SpacingConfigurationHolder
