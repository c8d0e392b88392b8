/*
 * Models a feed tag read from JSON: a type, nested Data with its own type and text, and child tag
 * containers, each left null when its key is absent.
 */
package com.library.zomato.ordering.feed.snippet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedTagData(
    @Expose
    @SerializedName("type")
    val type: String? = null,

    @Expose
    @SerializedName("data")
    val data: Data? = null,

    @Expose
    @SerializedName("items")
    val items: List<SingleTagSnippetDataContainer>? = null
) {
    companion object {
        const val FEED_TAG_TYPE_NEGATIVE = "NEGATIVE"
        const val FEED_TAG_TYPE_POSITIVE = "POSITIVE"
    }
    inner class Data(
        @Expose
        @SerializedName("type")
        private val type: String? = null,

        @Expose
        @SerializedName("text")
        val text: String? = null
    ) {

        /**
         * Because the type property is private, Kotlin generates no getter for it, so this
         * explicit getType does not clash with one.
         */
        fun getType(): String? {
            return type
        }
    }
}
