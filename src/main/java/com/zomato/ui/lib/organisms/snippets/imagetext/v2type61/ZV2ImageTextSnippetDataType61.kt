package com.zomato.ui.lib.organisms.snippets.imagetext.v2type61

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Image text v2 type 61: a selectable option card (image, tag title and subtitle, title, subtitle
 * and a button) in a styled box. Open so a page can add its own fields to an option.
 */
open class ZV2ImageTextSnippetDataType61(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("corners") val cornerRadiusModel: CornerRadiusData? = null,
    @Expose @SerializedName("has_elevation") val hasElevation: Boolean? = null,
    @Expose @SerializedName("tag_title") val tagTitle: TextData? = null,
    @Expose @SerializedName("tag_subtitle") val tagSubTitle: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("should_show_margin") val shouldShowMargin: Boolean? = null,
    var spacingConfiguration: SpacingConfiguration? = null,
) : BaseSnippetData(), UniversalRvData
