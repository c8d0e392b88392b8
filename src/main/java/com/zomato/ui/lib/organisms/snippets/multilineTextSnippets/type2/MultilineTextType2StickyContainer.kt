/*
 * Holds the content of one sticky container: three subtitle lines besides the title, an image, a
 * button and a background color, all read by Gson from the named JSON keys. The snippet data uses
 * this same type for both its top_container and its bottom_container.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Only titleData, subtitleData, subtitle2Data and imageData override interface members.
 * subtitle3Data, button and bgColor are read only through this type, and each is null when its key
 * is absent.
 */
data class MultilineTextType2StickyContainer(
    @Expose @field:SerializedName("title") override val titleData: TextData? = null,
    @Expose @field:SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @field:SerializedName("subtitle2") override val subtitle2Data: TextData? = null,
    @Expose @field:SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @field:SerializedName("image") override val imageData: ImageData? = null,
    @Expose @field:SerializedName("button") val button: ButtonData? = null,
    @Expose @field:SerializedName("bg_color") val bgColor: ColorData? = null
): Serializable, ActionItemProvider, HasTagData, GradientColorDataHolder
