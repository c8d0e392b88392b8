/*
 * Holds one category-grid item read by Gson. The image, title, corner radius and primary and
 * secondary click actions map to the JSON keys named in @SerializedName. spanLayoutConfig and
 * bgColor carry no serialization annotations and are mutable vars. Through its interfaces the item
 * acts as a RecyclerView row, a span-layout provider and an action provider.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * Equality, hashCode and copy use all seven constructor properties, including the mutable
 * spanLayoutConfig and bgColor.
 */
data class ImageTextSnippetDataTypeCategoryGrid(
    @SerializedName("image")
    @Expose
    val imageData: ImageData?,
    @SerializedName("title")
    @Expose
    val titleData: TextData?,
    @SerializedName("corner_radius")
    @Expose
    val cornerRadius: Float? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData?,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, SpanLayoutProvider, RvItemHelper, ActionProvider
