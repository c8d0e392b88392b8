/*
 * Describes the upper part of the card: an image and title with their own border, corner and
 * background styling, kept apart from the card-level fields of the same names.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type58

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * cornerRadius and bgColor are var, so code can change them after parsing, while the other fields
 * keep the values Gson set. borderWidth is a Float, unlike the Int corner radius.
 */
data class V2ImageTextSnippetDataType58TopContainer(
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,

    @SerializedName("corner_radius")
    @Expose
    var cornerRadius: Int? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    @SerializedName("border_width")
    @Expose
    val borderWidth: Float? = null
) : Serializable, ActionItemProvider, HasTagData, ActionProvider
