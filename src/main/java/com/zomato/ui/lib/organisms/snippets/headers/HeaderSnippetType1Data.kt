/*
 * Data for a header snippet that Gson fills from the JSON keys named in each SerializedName, with
 * every field null when its key is absent. The title is exposed through TitleDataProvider, and the
 * snippet and recycler-item base types let it sit in the same lists as other snippets.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.TitleDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * bottomItems is typed to allow null elements inside a non-null list, so code that reads it must
 * skip null entries as well as handle a null list.
 */
data class HeaderSnippetType1Data(
    @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("top_image") val topImage: ImageData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("collapsed_title") val collapsedTitle: TextData? = null,
    @Expose @SerializedName("bottom_items") val bottomItems: List<ImageTextData?>? = null,
    @Expose @SerializedName("right_buttons") val rightButtons: List<ButtonData>? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null
) : TitleDataProvider, BaseSnippetData(), UniversalRvData
