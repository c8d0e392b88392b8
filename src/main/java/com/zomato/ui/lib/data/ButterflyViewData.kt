/*
 * Carries a title, subtitle, left and right images and a bottom container, each read by Gson from
 * its annotated JSON key. It also implements BgColorHolder through the overridden title and
 * subtitle properties.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * curveIndent is mutable and has no Gson annotations, unlike the other fields. It is still a
 * constructor property, so it takes part in equals and hashCode, and changing it changes the hash
 * of a stored instance.
 */
data class ButterflyViewData(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("left_image")
    @Expose
    val leftImage: ImageData? = null,

    @SerializedName("right_image")
    @Expose
    val rightImage: ImageData? = null,

    @SerializedName("bottom_container")
    @Expose
    val butterflyBottomContainer: ButterflyBottomContainerData? = null,

    var curveIndent: Float? = null
) : Serializable, BgColorHolder {
    override fun toString(): String {
        return "ButterflyViewData(titleData=" +
                "$titleData, subtitleData=" +
                "$subtitleData, leftImage=" +
                "$leftImage, rightImage=" +
                "$rightImage, butterflyBottomContainer=" +
                "$butterflyBottomContainer, curveIndent=" +
                "$curveIndent)"
    }
}
