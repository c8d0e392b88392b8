/*
 * Describes one image-text snippet card that Gson fills from JSON. The card has an image with a
 * top-left tag and an icon, a title with up to five subtitle lines, a top-right toggle button, a
 * gradient, a click action and a list of further tags. The class holds data only. The image, tag,
 * title and first two subtitles override members of the shared base types, and spanLayoutConfig
 * overrides the span layout member. Code written against those types can read these values without
 * knowing this class.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ClickTrackable
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.button.ToggleButtonData

data class V2ImageTextSnippetDataType22(
    @SerializedName("icon")
    @Expose
    val iconData: IconData? = null,
    @SerializedName("top_left_tag")
    @Expose
    override val tagData: TagData? = null,
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    override val subtitle2Data: TextData? = null,
    @SerializedName("subtitle3")
    @Expose
    val subtitle3Data: TextData? = null,
    @SerializedName("subtitle4")
    @Expose
    val subtitle4Data: TextData? = null,
    @SerializedName("subtitle5")
    @Expose
    val subtitle5Data: TextData? = null,
    @SerializedName("top_right_toggle_button")
    @Expose
    val toggleButtonData: ToggleButtonData? = null,
    @SerializedName("gradient")
    @Expose
    val gradientData: GradientColorData? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("tags")
    @Expose
    val tags: List<TagData>? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null) :
    BaseSnippetData(),
    UniversalRvData,
    RvItemHelper,
    ActionItemProvider,
    GradientColorDataHolder,
    SpanLayoutProvider,
    ClickTrackable
