/*
 * Holds a wrapped category-grid item read by Gson. It has the same image, title, corner radius and
 * click actions as the plain grid item, plus row-position fields and a layout type. sectionCount,
 * isFirstRowItem and isLastRowItem are both serialized and mutable, so values read from JSON can
 * be reassigned later. visibleCards, spanLayoutConfig and bgColor carry no serialization
 * annotations and are mutable.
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
 * layoutType is a non-null String with no default, and sectionCount and both row flags are
 * non-null with no defaults, so building one in Kotlin requires all of them to be passed.
 */
data class WrapImageTextSnippetDataTypeCategoryGrid(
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
    @SerializedName("section_count")
    @Expose
    override var sectionCount: Int,
    @SerializedName("is_first_row_ite")
    @Expose
    override var isFirstRowItem: Boolean,
    @SerializedName("is_last_row_item")
    @Expose
    override var isLastRowItem: Boolean,
    @SerializedName("layout_type")
    @Expose
    val layoutType: String,
    override var visibleCards: Float? = null,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, RvItemHelper, ActionProvider, SpanLayoutProvider
