/*
 * Holds a tag label that Gson reads from slug, text and should_append_text_with_slug_image, with
 * every field optional. Because it is Serializable, it can be written with Java serialization.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TagLabel(

		@SerializedName("slug")
        @Expose
		val slug: String? = null,

		@SerializedName("text")
        @Expose
		val text: String? = null,

		@SerializedName("should_append_text_with_slug_image")
        @Expose
		val shouldAppendTextWithSlugImage: Boolean? = false

): Serializable
