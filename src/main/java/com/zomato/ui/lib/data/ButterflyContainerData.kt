/*
 * Holds a title, left image and background gradient that Gson reads from the JSON keys named in
 * each annotation. Every field is nullable and defaults to null.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ButterflyContainerData(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("left_image")
    @Expose
    val leftImage: ImageData? = null,

    @SerializedName("bg_gradient")
    @Expose
    val bgGradient: GradientColorData? = null
) : Serializable {
    /**
     * Prints all three properties in declaration order, matching the data class field order.
     */
    override fun toString(): String {
        return "ButterflyContainerData(titleData=" +
                "$titleData, leftImage=" +
                "$leftImage, bgGradient=" +
                "$bgGradient)"
    }
}
