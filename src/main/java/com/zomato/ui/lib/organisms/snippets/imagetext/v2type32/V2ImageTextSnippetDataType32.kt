/*
 * Describes one image-and-text snippet as data: Gson fills the annotated properties from the JSON
 * keys named in @SerializedName, and the class plugs into the shared snippet interfaces for
 * background colour, click actions, click tracking, rounded corners and list span layout.
 * Properties declared with var, such as bgColor, borderColor, spanLayoutConfig, the radii and
 * isShowingActionProgressBar, can be changed after parsing, while the rest stay fixed once built.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type32

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.ClickTrackable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including mutable
 * ones such as isShowingActionProgressBar, so changing one of them changes equality.
 * showLoaderOnButtonClick falls back to true only on Kotlin constructor calls that omit it, and
 * toggleVoteSnippetData has no default, so every constructor call must pass it.
 */
data class V2ImageTextSnippetDataType32(
    @Expose @SerializedName("tag") override val tagData: TagData? = null,
    @Expose @SerializedName("tag2") val tag2Data: TagData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("image2") val imageData2: ImageData? = null,
    @Expose @SerializedName("icon") val icon: IconData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") var borderColor: ColorData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("show_loader_on_button_click") val showLoaderOnButtonClick: Boolean? = true,
    @Expose @SerializedName("id") override val id: String? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    var isShowingActionProgressBar: Boolean = false,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    var layoutConfigData: LayoutConfigData? = null,
    @SerializedName("border") override var border: Border? = null,
    @Expose @SerializedName("toggle_bottom_snippet") val toggleVoteSnippetData: ToggleVoteSnippetData?
) : InteractiveBaseSnippetData(), UniversalRvData, BgColorProvider, ActionItemProvider,
    BgColorHolder, ActionProvider, RvItemHelper, SpanLayoutProvider, ClickTrackable {
    // Takes the span for a position from SpanLayoutProvider's implementation rather than from
    // another supertype such as RvItemHelper; Kotlin needs this explicit choice when several
    // supertypes carry a body for the same method.
    override fun getItemSpan(position: Int): Int {
        return super<SpanLayoutProvider>.getItemSpan(position)
    }
}
