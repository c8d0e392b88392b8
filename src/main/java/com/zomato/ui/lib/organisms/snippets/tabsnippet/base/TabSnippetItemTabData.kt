package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** What the tab of a tab item shows: its title, side images and colours, and the page data it stands for. */
data class TabSnippetItemTabData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("right_image") val rightImageData: ImageData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    /** The page data of the tab (a SubTabProvider for home sub-tabs), when the tab carries one. */
    @Expose @SerializedName("data") val data: Any? = null
) : Serializable
