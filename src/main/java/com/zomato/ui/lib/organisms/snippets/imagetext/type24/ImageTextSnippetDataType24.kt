/*
 * Holds the parsed data for one image-and-text snippet: Gson fills the annotated properties from
 * JSON keys such as "subtitle1" and "horizontal_subtitles", and the class offers them to list and
 * click handling through the interfaces it implements. Only "subtitle1" fills an inherited
 * property, while "subtitle2" and "subtitle3" are this class's own. The span for a grid cell comes
 * from a shared calculator.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type24

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.SnippetDataBinder

/**
 * Every primary-constructor property counts in the generated equals and hashCode, so changing a
 * var such as shouldShowDismiss or bgColor after parsing makes the object compare differently. The
 * last three properties are not annotated, unlike the rest.
 */
data class ImageTextSnippetDataType24(
    @Expose
    @SerializedName("image")
    override val imageData: ImageData?=null,
    @Expose
    @SerializedName("title")
    override val titleData: TextData?=null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData?=null,
    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData?=null,
    @Expose
    @SerializedName("subtitle2")
    val subtitleData2: TextData?=null,
    @Expose
    @SerializedName("subtitle3")
    val subtitleData3: TextData?=null,
    @Expose
    @SerializedName("should_show_cross")
    var shouldShowDismiss: Boolean? = null,
    @Expose
    @SerializedName("horizontal_subtitles")
    val bottomSubtitles: List<TextData>?,
    @Expose
    @SerializedName("id")
    val id: String? = null,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>?=null,
    override var spanLayoutConfig: SpanLayoutConfig?=null,
    override var bgColor: ColorData?=null,
    override var gradientColorData: GradientColorData?=null,
): InteractiveBaseSnippetData(),UniversalRvData,ActionItemProvider, BgColorHolder,RvItemHelper,ActionProvider,
    SpanLayoutProvider, SnippetDataBinder {
    /**
     * The span is not worked out here: the item passes itself, with its mutable spanLayoutConfig,
     * and the position to the shared calculator.
     */
    override fun getItemSpan(position: Int): Int {
        return SpanLayoutProvider.SpanCalculator.adjustItemSpan(this, position)

    }

}
