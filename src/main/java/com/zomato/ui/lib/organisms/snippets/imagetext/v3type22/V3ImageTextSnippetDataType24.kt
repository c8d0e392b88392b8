/*
 * Holds the parsed JSON payload for an image-text snippet: title, subtitle, two buttons, media,
 * two images, a toggle button, colours, a border colour and click actions. Each of these is read
 * from the snake_case key named in its @SerializedName. Every property is nullable or has a
 * default, so a missing key leaves it null, or 0 for the animation state. The class joins the list
 * and snippet framework through the interfaces it implements, and several of their members are
 * overridden right in the constructor.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.organisms.snippets.rescards.AnimationStateHolder
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonHolder

data class V3ImageTextSnippetDataType24(

    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,

    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null,

    @Expose
    @SerializedName("left_button")
    val leftButton: ButtonData? = null,

    @Expose
    @SerializedName("right_button")
    val rightButton: ButtonData? = null,

    @Expose
    @SerializedName("media_content")
    val mediaContent: Media? = null,

    @Expose
    @SerializedName("top_image")
    val topImage: ImageData? = null,

    @Expose
    @SerializedName("right_toggle_button")
    override val rightToggleButton: ToggleButtonData? = null,

    @Expose
    @SerializedName("image")
    val image: ImageData? = null,

    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,

    @Expose
    @SerializedName("snippet_gradient")
    var snippetGradient: GradientColorData? = null,

    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,

    @Expose
    @SerializedName("secondary_click_actions")
    val secondaryClickActions: List<ActionItemData>? = null,

    @Expose
    @SerializedName("border_color")
    val borderColorData: ColorData? = null,

    override var spanLayoutConfig: SpanLayoutConfig? = null,

    override var currentAnimationState: Int = 0,

    override var gradientColorData: GradientColorData? = null

) : BaseSnippetData(),
    ActionProvider,
    UniversalRvData,
    HasTagData,
    BgColorHolder,
    SnippetDataBinder,
    RightToggleButtonHolder,
    AnimationStateHolder,
    RvItemHelper,
    SpanLayoutProvider
