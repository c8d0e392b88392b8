/*
 * Holds the content and styling of one image-and-text snippet, read from JSON by Gson through the
 * @SerializedName keys. Styling comes from the solid background, gradient, border color, corner
 * radius and type, and stroke width. ImageTextSnippetView.setData reads all of these to draw the
 * snippet, and a gradient takes precedence over bg_color there. spanLayoutConfig and bgColor carry
 * no Gson annotations and are overrides of the implemented interfaces.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type35

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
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
 * Every field is nullable except cornerType, which defaults to CornerType.NONE, so the view uses
 * the base corner radius unless the payload asks for ROUNDED. borderColor, cornerRadius and
 * cornerType are var and can be changed after parsing.
 */
data class ImageTextSnippetDataType35(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,

    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null,

    @Expose
    @SerializedName("right_icon")
    val rightIcon: IconData? = null,

    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,

    @Expose
    @SerializedName("bg_color")
    val snippetBg: ColorData? = null,

    @Expose
    @SerializedName("gradient")
    val gradientColorData: GradientColorData? = null,

    @Expose
    @SerializedName("border_color")
    var borderColor: ColorData? = null,

    @Expose
    @SerializedName("bg_corner_radius")
    var cornerRadius: Float? = null,

    @Expose
    @SerializedName("bg_corner_type")
    var cornerType: CornerType = CornerType.NONE,

    @Expose
    @SerializedName("stroke_width")
    val strokeWidth: Float? = null,

    override var spanLayoutConfig: SpanLayoutConfig? = null,

    override var bgColor: ColorData? = null
) : BaseSnippetData(), RvItemHelper, ActionProvider, SpanLayoutProvider, ActionItemProvider, HasTagData, UniversalRvData
