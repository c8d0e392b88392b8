/*
 * Holds the display and behaviour data for one image-and-text snippet, filled from JSON by Gson:
 * each field marked with @SerializedName and @Expose is read from the named key, such as
 * "subtitle1" into subtitleData. The fields without these annotations (amount, layoutConfig,
 * spacingConfiguration, id, networkData, leftImageGravity, textStartingPadding) are not bound to a
 * named key here. The class also implements several list-item and provider interfaces, so the same
 * instance can be passed to code that asks for background colour, click actions or spacing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

import android.view.Gravity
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
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import java.math.BigDecimal

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and an instance built through it keeps these defaults: both separator flags start as false,
 * leftImageGravity starts as Gravity.CENTER, and each instance gets its own new LayoutConfigData.
 * The var fields can be changed after parsing, and because this is a data class, such a change
 * also changes the result of equals and hashCode.
 */
data class V2ImageTextSnippetDataType15(
    @SerializedName("left_image")
    @Expose
    val leftImageData: ImageData? = null,
    
    @SerializedName("left_icon")
    @Expose
    val leftIconData: IconData? = null,
    
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("subtitle2")
    @Expose
    override val subtitle2Data: TextData? = null,

    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,

    @SerializedName("state")
    @Expose
    val state: String? = null,

    @SerializedName("code")
    @Expose
    val code: String? = null,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,

    @SerializedName("offer_category")
    @Expose
    val offerCategory: String? = null,

    @SerializedName("bottom_button")
    @Expose
    val bottomButton: ButtonData? = null,

    @SerializedName("should_show_bottom_separator")
    @Expose
    val shouldShowBottomSeparator: Boolean? = false,

    @SerializedName("should_show_top_separator")
    @Expose
    val shouldShowTopSeparator: Boolean? = false,

    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData?>? = null,

    @SerializedName("image_container")
    @Expose
    val imageContainer: V2ImageTextSnippetDataType15ImageContainerData? = null,

    val amount: BigDecimal? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    var layoutConfig: LayoutConfigData? = LayoutConfigData(),

    override val spacingConfiguration: SpacingConfiguration? = null,

    override val id: String? = null,

    var networkData: Any? = null,

    var leftImageGravity: Int = Gravity.CENTER,

    var textStartingPadding: Int? = null,

    @SerializedName("checkbox")
    @Expose
    val checkboxData: CheckBoxData? = null

) : InteractiveBaseSnippetData(), GradientColorDataHolder, UniversalRvData, RvItemHelper, SpacingConfigurationHolder, BgColorProvider, ActionProvider
