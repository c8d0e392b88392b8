/*
 * Holds one image-and-text list item as parsed data: the thirteen fields marked @Expose with
 * @SerializedName are filled by Gson from keys such as "title", "right_button" and "stroke_width".
 * The five unannotated fields (rightTitle, spanLayoutConfig, bgColor, layoutConfigData and
 * progressLottieCheck) are set in code. The class implements the atomic-lib provider interfaces,
 * so shared list helpers can read its title, image, span config and layout config through those
 * types. Many fields are var, so renderers or handlers can change the same instance after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigProvider
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.helper.CornerType

/**
 * Defaults apply when a value is not supplied: showRightIcon starts as true, cornerType as
 * CornerType.NONE, progressLottieCheck as false and layoutConfigData as a new LayoutConfigData.
 * Every other field starts as null.
 */
data class V3ImageTextSnippetDataType27(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,
    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("bg_color")
    val snippetBg: ColorData? = null,
    @Expose
    @SerializedName("border_color")
    var borderColor : ColorData?= null,
    @Expose
    @SerializedName("bg_corner_radius")
    var cornerRadius: Float? = null,
    @Expose
    @SerializedName("bg_corner_type")
    var cornerType: CornerType = CornerType.NONE,
    @Expose
    @SerializedName("show_right_icon")
    val showRightIcon : Boolean? = true,
    @Expose
    @SerializedName("right_button_progress_lottie")
    var rightButtonProgressLottie : ImageData? = null,
    @Expose
    @SerializedName("right_button")
    var rightButton : ButtonData? = null,
    @Expose
    @SerializedName("right_icon")
    val iconData : IconData? = null,
    @Expose
    @SerializedName("stroke_width")
    var strokeWidth : Float?= null,
    var rightTitle : TextData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    var progressLottieCheck: Boolean? = false,
) :
    BaseSnippetData(),
    RvItemHelper,
    ActionProvider,
    SpanLayoutProvider,
    ActionItemProvider,
    HasTagData,
    UniversalRvData,
    LayoutConfigProvider{

    // Replaces the generated data-class toString with a hand-written string that names all
    // eighteen constructor properties in declaration order. Adding, renaming or removing a
    // property needs a matching edit here, or the printed output will be wrong.
    override fun toString(): String {
        return "V3ImageTextSnippetDataType27(titleData=$titleData, subtitleData=$subtitleData, imageData=$imageData, clickAction=$clickAction, snippetBg=$snippetBg, borderColor=$borderColor, cornerRadius=$cornerRadius, cornerType=$cornerType, showRightIcon=$showRightIcon, rightButtonProgressLottie=$rightButtonProgressLottie, rightButton=$rightButton, iconData=$iconData, strokeWidth=$strokeWidth, rightTitle=$rightTitle, spanLayoutConfig=$spanLayoutConfig, bgColor=$bgColor, layoutConfigData=$layoutConfigData, progressLottieCheck=$progressLottieCheck)"
    }
}
