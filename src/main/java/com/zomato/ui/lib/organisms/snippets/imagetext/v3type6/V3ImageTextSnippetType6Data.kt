/*
 * Holds the parsed content of an image-text snippet. Gson fills each property from the JSON key
 * named in its @SerializedName, and a missing key leaves that property null. The class also
 * implements the shared snippet interfaces by overriding their background color, gradient and
 * click-action properties, while BottomContainer models a nested block with its own title, shimmer
 * flag and gradients.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.SnippetDataBinder
import java.io.Serializable

data class V3ImageTextSnippetType6Data(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    val subtitle1Data: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,
    @SerializedName("tag1")
    @Expose
    val tag1Data: TagData? = null,
    @SerializedName("button")
    @Expose
    val buttonData: ButtonData? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("bg_gradient")
    @Expose
    override var gradientColorData: GradientColorData? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: BottomContainer? = null

) : InteractiveBaseSnippetData(), UniversalRvData, RvItemHelper, ActionProvider, SnippetDataBinder {
    /**
     * Implements Serializable for Java serialization; shouldShowShimmer is a nullable var, so code
     * may change it after parsing, and null stays distinct from false.
     */
    data class BottomContainer(
        @SerializedName("title")
        @Expose
        val titleData: TextData? = null,

        @SerializedName("show_shimmer")
        @Expose
        var shouldShowShimmer: Boolean? = null,

        @SerializedName("top_separator_gradient")
        @Expose
        val topSeparatorGradient: GradientColorData? = null,

        @SerializedName("bg_gradient")
        @Expose
        val bgGradient: GradientColorData? = null
    ) : Serializable
}
