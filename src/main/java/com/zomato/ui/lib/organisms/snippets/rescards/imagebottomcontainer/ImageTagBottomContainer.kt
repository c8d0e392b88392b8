package com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** A row of image tags shown at the bottom of a card image. */
data class ImageTagBottomContainer(
    @Expose @SerializedName("items") val items: List<ImageTagBottomContainerItem>? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable
