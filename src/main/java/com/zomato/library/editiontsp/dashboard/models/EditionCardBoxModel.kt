/*
 * Describes a card box snippet whose background colour, stroke colour and list of
 * EditionCardBoxItemModel entries Gson reads from JSON, so it can sit in snippet lists as
 * BaseSnippetData.
 */
package com.zomato.library.editiontsp.dashboard.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

data class EditionCardBoxModel(
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData?,
    @SerializedName("stroke_color")
    @Expose
    val strokeColor: ColorData?,
    @SerializedName("items")
    @Expose
    val items: List<EditionCardBoxItemModel>?
) : BaseSnippetData(), ActionProvider
