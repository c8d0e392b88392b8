/*
 * Gson model for a single tag snippet: a type string plus a nested Data block with the tag's id,
 * text, text colour and post key. Every field is nullable, so absent JSON keys leave them null.
 */
package com.library.zomato.ordering.feed.snippet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class SingleTagSnippetDataContainer(
        @SerializedName("type")
        @Expose
        val type: String? = null,
        @SerializedName("data")
        @Expose
        val data: Data? = null
) : UniversalRvData {
    /**
     * A plain class rather than a data class, so Data instances compare by reference.
     */
    class Data(
            @SerializedName("id")
            @Expose
            val id: Int? = null,
            @SerializedName("text")
            @Expose
            val text: String? = null,
            @SerializedName("text_color")
            @Expose
            val textColor: ColorData? = null,
            @SerializedName("post_key")
            @Expose
            val postKey: String? = null
    )
}
