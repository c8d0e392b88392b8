/*
 * Describes one image-and-text snippet as a Kotlin data class whose properties are filled from a
 * JSON payload through Gson's @Expose and @SerializedName keys. It takes on several holder and
 * provider interfaces at once, so each interface reads or writes the matching property here. The
 * only behaviour in the class is a fixed answer for click tracking.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type59

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.EditionKycTitleObserver
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.organisms.snippets.helper.EditionKycSpacingProvider
import com.zomato.ui.lib.organisms.snippets.helper.GradientColorHolder
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Several JSON keys differ from the property names: "subtitle1" fills subtitleData, "icon" fills
 * rightIcon1 and "right_icon" fills rightIcon2. Every property defaults to null except
 * shouldStickOnTop, which defaults to false. The spacing, corner-radius and elevation properties
 * have no serialized-name annotation and are vars, so other code can assign them after parsing.
 * Because bgColor, gradientColorData and the other vars are constructor properties, changing one
 * also changes the equals and hashCode results of this data class.
 */
data class V2ImageTextSnippetDataType59(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") override val borderColor: ColorData? = null,
    @Expose @SerializedName("icon") val rightIcon1: IconData? = null,
    @Expose @SerializedName("right_icon") val rightIcon2: IconData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("button2") val button2Data: ButtonData? = null,
    @Expose @SerializedName("should_stick_on_top") override val shouldStickOnTop: Boolean? = false,
    @Expose @SerializedName("gradient") override var gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("sticky_view") override val stickyViewData: SnippetResponseData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var cornerRadiusModel: CornerRadiusData? = null,
    @Expose @SerializedName("should_show_margin") override var shouldShowMargin: Boolean? = null,
    override var hasElevation: Boolean? = null,
    override var cornerRadius: Int? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    BgColorHolder,
    ActionProvider,
    RvItemHelper,
    EditionKycSpacingProvider,
    GradientColorHolder,
    ActionItemProvider,
    SpacingConfigurationHolder,
    EditionKycTitleObserver,
    SnippetDataBinder {
    // Overrides the inherited member so that it returns true for every instance, whatever the
    // parsed data holds.
    override fun disableClickTracking() = true
}
