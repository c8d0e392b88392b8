package com.zomato.ui.lib.organisms.snippets.imagetext.v2type10

import android.widget.ImageView
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A header row: title and subtitle beside a left image or icon, with an optional tag, a right
 * button (or a right icon) and a primary button below; [layoutConfigData] pads the row and
 * [titleLayoutConfigData] the title block.
 */
data class V2ImageTextSnippetDataType10(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("button") val primaryButton: ButtonData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("identification_data") val identificationData: IdentificationData? = null,
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("type") val type: String? = null,
    var layoutConfigData: LayoutConfigData? = null,
    var titleLayoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    /** Spacing the list gives the row; set by the screen that shows it (not from JSON). */
    @Transient override var spacingConfiguration: SpacingConfiguration? = null,
    /** How the left image is scaled; null keeps the image view's own scale type. */
    @Transient var leftImageScaleType: ImageView.ScaleType? = null
) : BaseSnippetData(), UniversalRvData, SpacingConfigurationHolder
