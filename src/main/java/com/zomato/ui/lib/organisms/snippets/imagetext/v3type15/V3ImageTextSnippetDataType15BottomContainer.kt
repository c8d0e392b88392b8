/*
 * Holds the snippet's lower section: title and subtitle text, a list of rating items and a
 * separator drawn above them, each read by Gson from its JSON key.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

/**
 * All four properties default to null, so an absent section stays absent. As a Serializable class,
 * its property types must also be Serializable for Java serialization to succeed.
 */
data class V3ImageTextSnippetDataType15BottomContainer(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("rating_snippets")
    @Expose
    val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @SerializedName("top_separator")
    @Expose
    val bottomTopSeparator: SnippetConfigSeparator? = null,
) : Serializable, BgColorHolder
