package com.application.zomato.bookmarks.views.snippets.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** An action row of the collection sheets (e.g. "create a new collection"): its icon and text, and what a tap does. */
class BookmarkCollectionActionSnippetData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("click_action") val actionItemData: ActionItemData? = null
) : UniversalRvData, Serializable
