/*
 * Describes a header snippet that Gson reads from JSON: title, subtitle, a background image, color
 * or gradient, and an optional bottom strip with a title and a right-side button. Every field is
 * nullable and defaults to null, so a missing key leaves that field null.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * bgColor is the only var here, so it can be replaced after parsing while the other fields stay
 * fixed.
 */
data class HeaderSnippetDataType6(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("bg_image")
    @Expose
    val bgImage: ImageData? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: BottomContainer? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("gradient")
    @Expose
    val gradientColorData: GradientColorData? = null
) : BgColorHolder, ActionProvider, Serializable {
    /**
     * Implements Serializable itself because the outer Serializable class holds it in a field, and
     * Java serialization fails on a non-null field whose type is not serializable.
     */
    data class BottomContainer(
        @SerializedName("title")
        @Expose
        val title: TextData? = null,
        @SerializedName("right_button")
        @Expose
        val rightButton: ButtonData? = null
    ) : Serializable

}
