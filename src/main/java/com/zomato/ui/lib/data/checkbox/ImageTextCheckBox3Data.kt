/*
 * Describes one checkbox row snippet as data read from JSON by Gson: a left image or icon, title,
 * subtitle, checkbox, top and bottom separators, a bottom button, colors, border, corner radius
 * and click actions. It holds no logic. Shared code reads it through the snippet,
 * background-color, checkbox, action, spacing and list-item interfaces it implements. The nested
 * checkedData and uncheckedData fields are of this same type, so the payload can describe each
 * checkbox state separately.
 */
package com.zomato.ui.lib.data.checkbox

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

data class ImageTextCheckBox3Data(
    @Expose @SerializedName(value = "id", alternate = ["identifier"]) override val id: String? = null,
    @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
    @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override var subtitleData: TextData? = null,
    @Expose @SerializedName("checkbox") override val checkBoxData: CheckBoxData? = null,
    @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("top_separator") val topSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("should_force_hide_ripple") var shouldForceHideRipple: Boolean? = null,
    @Expose @SerializedName("should_center_align_images") var shouldCenterAlignImages: Boolean? = null,
    @Expose @SerializedName("border_color") override val borderColor: ColorData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bottom_button") val bottomButtonData: ButtonData? = null,
    @Expose @SerializedName("corner_radius") override var cornerRadius: Int? = null,
    @Expose @SerializedName("border_width") val borderWidth: Int? = null,
    var separatorConfigData: LayoutConfigData? = null,
    var layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("checked_data") val checkedData: ImageTextCheckBox3Data? = null,
    @Expose @SerializedName("unchecked_data") val uncheckedData: ImageTextCheckBox3Data? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), BgColorHolder, RvItemHelper, CheckBoxDataHolder, ActionProvider, UniversalRvData, SpacingConfigurationHolder
