/*
 * Pairs an optional image with an optional title, read from the "image" and "title" keys.
 * HeaderSnippetType1Data uses it for its bottom items, and Serializable permits Java
 * serialization.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.TitleDataProvider
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class ImageTextData(
        @Expose @SerializedName("image") override val imageData: ImageData? = null,
        @Expose @SerializedName("title") override val titleData: TextData? = null
) : TitleDataProvider, Serializable, ImageDataProvider
