/*
 * Gson-mapped model for a text snippet with a title, subtitle, right-side tag and click actions,
 * each read from the snake_case key named in its @SerializedName; the two supertypes let it serve
 * as a recycler-view item and as interactive snippet data.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Unlike the other fields, secondaryClickActions has no default value, so Kotlin callers must pass
 * it explicitly, even as null.
 */
data class TextSnippetType13Data(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("right_tag")
    @Expose
    val rightTag: TagData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>?
) : InteractiveBaseSnippetData(), UniversalRvData
