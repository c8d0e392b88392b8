/*
 * Holds the content of one offer card variant as read by Gson: a title, three subtitles, image,
 * border, button and icon.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * The JSON key "subtitle1" fills subtitleData and "subtitle2" fills subtitle2Data. titleData,
 * subtitleData, subtitle2Data and imageData override supertype members, so code working through
 * those supertypes can read them, while subtitle3Data, border, buttonData and iconData are reached
 * only through this class. Because the class is Serializable, any non-null property must also be
 * Serializable, or writing the object fails.
 */
data class GenericCrystalOffersData(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("subtitle2")
    override val subtitle2Data: TextData? = null,
    @Expose
    @SerializedName("subtitle3")
    val subtitle3Data: TextData? = null,
    @Expose
    @SerializedName("border")
    val border: Border? = null,
    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null,
    @Expose
    @SerializedName("button")
    val buttonData: ButtonData? = null,
    @Expose
    @SerializedName("icon")
    val iconData: IconData? = null,
) : Serializable, GradientColorDataHolder, ActionItemProvider
