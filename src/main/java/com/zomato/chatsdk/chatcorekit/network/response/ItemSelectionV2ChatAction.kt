package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Content of an item_selection_v2 action: the page of items to pick from.
 */
data class ItemSelectionV2ChatAction(
    @SerializedName("url")
    @Expose
    val url: String? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null
) : Serializable
