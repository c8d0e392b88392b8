/*
 * Holds the parsed data for one image-and-title snippet. Gson fills the fields marked with
 * SerializedName and Expose from the keys image, title, bg_color, border and id, and the other
 * fields are set in code. V3ImageTextSnippetType18.setData reads the image, title, background
 * colour, border, defaultImageSize and shouldRemoveTopOffset to style its views.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type18

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.BorderProvider
import com.zomato.ui.lib.data.SnippetDataBinder

/**
 * defaultImageSize is used directly as a pixel width and corner base, with no dp conversion, for
 * circular and rounded images. shouldRemoveTopOffset defaults to false, so the background keeps
 * its larger top margin unless it is set to true.
 */
data class V3ImageTextSnippetDataType18(
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("bg_color") @Expose val snippetBGColor: ColorData? = null,
    @SerializedName("border") @Expose override var border: Border? = null,
    @SerializedName("id") @Expose override val id: String? = null,
    override var heightPercentage: Float? = null,
    var defaultImageSize: Int? = null,
    var shouldRemoveTopOffset: Boolean? = false,
    override var bgColor: ColorData? = null,
    override var gradientColorData: GradientColorData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var bottomRadius: Float? = null) : BaseSnippetData(),
    UniversalRvData,
    RvItemHelper,
    ActionProvider,
    BorderProvider,
    SnippetDataBinder,
    BgColorProvider,
    SpacingConfigurationHolder
