/*
 * Gson model for the expanded header of the dining status page: a title, four subtitles, a tag, an
 * image and a background color. The JSON key "subtitle1" maps to subtitleData. subtitleData,
 * subtitle2Data, titleData, imageData and bgColor fill interface members, while subtitle3Data,
 * subtitle4Data and tagData belong to this class alone. Every field defaults to null, so any key
 * can be absent. bgColor is a var and can be reassigned after parsing.
 */
package com.application.zomato.zomatoPayV2.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ZPayDiningStatusExpandedHeader(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("subtitle2")
    @Expose
    override val subtitle2Data: TextData? = null,

    @SerializedName("subtitle3")
    @Expose
    val subtitle3Data: TextData? = null,

    @SerializedName("subtitle4")
    @Expose
    val subtitle4Data: TextData? = null,

    @SerializedName("tag")
    @Expose
    val tagData: TagData? = null,

    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null

) : GradientColorDataHolder, ActionItemProvider, ActionProvider, Serializable {
    /**
     * The string lists all eight constructor fields, so an empty header shows each one as null.
     */
    override fun toString(): String {
        return "ZPayDiningStatusExpandedHeader(titleData=$titleData, subtitleData=$subtitleData, " +
                "subtitle2Data=$subtitle2Data, subtitle3Data=$subtitle3Data, subtitle4Data=$subtitle4Data, " +
                "tagData=$tagData, imageData=$imageData, bgColor=$bgColor)"
    }
}
