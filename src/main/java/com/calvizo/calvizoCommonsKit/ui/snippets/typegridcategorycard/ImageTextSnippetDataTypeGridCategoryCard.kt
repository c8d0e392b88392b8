/*
 * Data model for one card in a grid of category cards, filled from JSON through Gson's serialized
 * names. TypeGridCategoryCardRenderer sizes its image before binding, and TypeGridCategoryCardView
 * draws its tag, image, title and subtitle and hands it back on click.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typegridcategorycard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

data class ImageTextSnippetDataTypeGridCategoryCard(
    @Expose
    @SerializedName("tag")
    val tagData: TagData?,
    @Expose
    @SerializedName("image")
    val imageData: ImageData?,
    @Expose
    @SerializedName("title")
    val titleData: TextData,
    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData?,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData?,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?
) : InteractiveBaseSnippetData(), UniversalRvData, RvItemHelper, ActionProvider, SpanLayoutProvider
