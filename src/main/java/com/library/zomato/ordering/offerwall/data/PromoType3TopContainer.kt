/*
 * Holds a type-3 promo's top part: a title, two subtitles, a display-code tag, accordion data and
 * an image, all optional and read by Gson from JSON.
 */
package com.library.zomato.ordering.offerwall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The keys cross over: "subtitle1" fills the overridden subtitleData, while "subtitle" fills
 * subtitle2Data.
 */
data class PromoType3TopContainer(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle1")
    @Expose
    override var subtitleData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    val subtitle2Data: TextData? = null,

    @SerializedName("display_code")
    @Expose
    val displayCode: TagData? = null,

    @SerializedName("accordion_data")
    @Expose
    val accordianData: AccordianData? = null,

    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null

    ) : BgColorHolder, Serializable
