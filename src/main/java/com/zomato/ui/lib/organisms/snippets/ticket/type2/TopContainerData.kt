/*
 * Describes the top section of a type-2 ticket: an image, title, subtitle and background color,
 * deserialized by Gson from JSON.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * titleData, subtitleData and bgColor override members of the implemented interfaces, and because
 * bgColor is a var it can be replaced after parsing, which also changes the data-class equals and
 * hashCode results.
 */
data class TopContainerData(
    @Expose
    @SerializedName("image")
    val image: ImageData? = null,

    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,

    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null,

    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null

) : Serializable, ActionProvider, HasTagData, BgColorHolder
