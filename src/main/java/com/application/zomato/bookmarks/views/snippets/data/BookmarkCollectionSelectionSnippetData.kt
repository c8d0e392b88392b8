package com.application.zomato.bookmarks.views.snippets.data

import com.application.zomato.bookmarks.data.KeyValuePair
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A collection row of the "save to collection" sheet: the collection's name, count and image, ticked while
 * [isSelected]. On save the row's [postbackParams] are sent under their selected or unselected key.
 */
class BookmarkCollectionSelectionSnippetData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("is_selected") var isSelected: Boolean = false,
    @Expose @SerializedName("postback_params") val postbackParams: List<KeyValuePair>? = null
) : UniversalRvData, Serializable
