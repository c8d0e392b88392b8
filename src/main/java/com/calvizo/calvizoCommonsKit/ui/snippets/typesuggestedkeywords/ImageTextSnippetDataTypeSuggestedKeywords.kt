/*
 * Describes one suggested-keyword item that Gson fills from JSON, each annotated property taking
 * the key named in its @SerializedName. The item joins the recycler list through the interfaces it
 * implements. ImageTextSnippetTypeSuggestedKeywordsView reads its text, subtitle and image when it
 * is bound.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typesuggestedkeywords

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
 * type and keywordTitle have no default, so Kotlin callers must pass them. spanLayoutConfig and
 * bgColor carry no serialized name and are var, so they can be reassigned after construction.
 */
class ImageTextSnippetDataTypeSuggestedKeywords(

    @SerializedName("text")
    @Expose
    val textData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,

    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null,

    @SerializedName("searched_query")
    @Expose
    val searchedQuery: String? = null,

    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,

    @SerializedName("type")
    @Expose
    val type: String?,

    @SerializedName("keyword_title")
    @Expose
    val keywordTitle : TextData?,

    override var spanLayoutConfig: SpanLayoutConfig? = null,

    override var bgColor: ColorData? = null

) : InteractiveBaseSnippetData(), UniversalRvData, RvItemHelper, ActionProvider, SpanLayoutProvider {
    /**
     * Names SpanLayoutProvider explicitly so its default span logic is the one used among the
     * inherited implementations.
     */
    override fun getItemSpan(position: Int): Int = super<SpanLayoutProvider>.getItemSpan(position)

}
