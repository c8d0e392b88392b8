/*
 * Describes a snippet with a title, subtitle, background image and button, read from JSON by Gson
 * using the key in each @SerializedName.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * The image comes from the "bg_image" key yet overrides the base type's imageData. Alignment stays
 * a raw String rather than the enum used elsewhere, so Gson accepts any text for it. All five
 * properties are nullable.
 */
data class EditionImageTextSnippetType3Data(
    @SerializedName("title")
    @Expose
    override val titleData: TextData?,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData?,
    @SerializedName("bg_image")
    @Expose
    override val imageData: ImageData?,
    @SerializedName("button")
    @Expose
    val buttonData: ButtonData?,
    @SerializedName("alignment")
    @Expose
    val alignment : String?,
) : BaseSnippetData(), ActionItemProvider, BgColorHolder, UniversalRvData, RvItemHelper
