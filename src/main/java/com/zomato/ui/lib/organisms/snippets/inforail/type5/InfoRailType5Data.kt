/*
 * Holds the content of one info-rail snippet as data read from JSON: a title and three subtitle
 * lines, left and right images, a button, a background colour or gradient, separators above and
 * below, a nested bottom item and click actions. It is a plain data class with no methods of its
 * own; any behaviour comes from the base class and the interfaces it implements, several of whose
 * members its fields override. The animation flags and the height are declared with var, so they
 * can change after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.organisms.snippets.helper.AnimationStateProvider
import com.zomato.ui.lib.organisms.snippets.helper.EditionKycSpacingProvider
import com.zomato.ui.lib.organisms.snippets.helper.SnippetStickyHolder
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor, and a
 * reflective parser such as Gson can start from these defaults. A payload without
 * should_animate_on_load leaves that flag false, but an explicit JSON null sets it to null because
 * the type is nullable. isAlreadyAnimated and viewPossibleHeight carry no serialization
 * annotations, unlike the other fields, and start at false and Int.MIN_VALUE.
 */
data class InfoRailType5Data(
    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData? = null,

    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,

    @Expose
    @SerializedName("subtitle2")
    val subtitle2Data: TextData? = null,

    @Expose
    @SerializedName("subtitle3")
    val subtitle3Data: TextData? = null,

    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null,

    @Expose
    @SerializedName("right_image")
    val rightImageData: ImageData? = null,

    @Expose
    @SerializedName("button")
    val buttonData: ButtonData? = null,

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,

    @Expose
    @SerializedName("gradient")
    val gradientColorData: GradientColorData? = null,

    @Expose
    @SerializedName("bottom_item")
    val bottomItem: SnippetResponseData? = null,

    @Expose
    @SerializedName("top_separator")
    val topSeparator: SnippetConfigSeparator? = null,

    @Expose
    @SerializedName("bottom_separator")
    val bottomSeparator: SnippetConfigSeparator? = null,

    @Expose
    @SerializedName("should_animate_on_load")
    override var shouldAnimateOnLoad: Boolean? = false,

    @Expose
    @SerializedName("should_stick_on_top")
    override val shouldStickOnTop: Boolean? = false,

    @Expose
    @SerializedName("sticky_view")
    override val stickyViewData: SnippetResponseData? = null,

    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,

    override var isAlreadyAnimated: Boolean = false,

    override var viewPossibleHeight: Int? = Int.MIN_VALUE,

    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(),
    BgColorHolder,
    EditionKycSpacingProvider,
    SnippetStickyHolder,
    RvItemHelper,
    AnimationStateProvider,
    UniversalRvData
