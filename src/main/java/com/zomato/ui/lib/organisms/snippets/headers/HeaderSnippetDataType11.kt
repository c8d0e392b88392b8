/*
 * Holds the Gson model for a type-11 header: a title, subtitle, image, background image,
 * background colour and a bottom image, each read from its JSON key and null when absent.
 * GenericHeaderSnippet renders it with HeaderSnippetType11View. bgColor and bottomImage are var,
 * so they can be changed after parsing, while the other fields are read-only.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class HeaderSnippetDataType11(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("bg_image")
    val bgImageData: ImageData? = null,
    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    @Expose
    @SerializedName("bottom_image")
    var bottomImage: ImageData? = null
) : BaseSnippetData(), UniversalRvData, ActionItemProvider, BgColorHolder, ActionProvider
