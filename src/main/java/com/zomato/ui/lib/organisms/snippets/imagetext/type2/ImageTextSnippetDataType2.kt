/*
 * Holds one image-and-text snippet item read from server JSON: a main image, an optional second
 * image, a title, an optional tag, an item background colour, and primary and secondary click
 * actions. Gson fills each annotated field from the key named in its @SerializedName. The class
 * implements the shared list-item interfaces, so generic recycler code can read its actions, tag
 * and span layout without knowing this concrete type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * Every property defaults to null, so any key may be absent. The last two have no serialization
 * annotations and are var, so code can set span layout and background after parsing.
 */
data class ImageTextSnippetDataType2(
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("image2")
    @Expose
    val image2Data: ImageData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("tag")
    @Expose
    val tagData: TagData? = null,
    @SerializedName("bg_color")
    @Expose
    val itemBgColor: ColorData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null

) : InteractiveBaseSnippetData(), UniversalRvData, ActionItemProvider, HasTagData, RvItemHelper, ActionProvider,
    SpanLayoutProvider {
    /**
     * Delegates to the shared span calculator, passing this item and the grid's spanCount, so the
     * item's span follows whatever that calculator derives from them.
     */
    override fun getItemSpan(spanCount: Int) = SpanLayoutProvider.SpanCalculator.adjustItemSpan(this, spanCount)
}
