/*
 * Holds one entry of the image bottom container as a Gson-mapped data class, where annotated
 * properties take their values from JSON keys and unannotated layout flags are set in code. Its
 * image, icon, title, subtitle and border properties override members of the implemented
 * interfaces, and the same object serves as recycler view item data and as a Java-serializable
 * value.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RecyclerViewItemData

import java.io.Serializable

/**
 * The two clip flags and tagSize carry no Gson annotations, are mutable and default to false, true
 * and 0; shouldFoldAtStart is nullable, so a JSON null replaces its false default and readers must
 * handle null.
 */
data class ImageTagBottomContainerItem(

    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null,

    @Expose
    @SerializedName("prefix_icon")
    override val iconData: IconData? = null,

    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,

    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null,

    @Expose
    @SerializedName("gradient")
    val gradientColorData: GradientColorData? = null,

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,

    @Expose
    @SerializedName("corner_radius")
    var cornerRadius: Int? = null,

    var shouldClipStart: Boolean = false,

    var shouldClipEnd: Boolean = true,

    @Expose
    @SerializedName("should_fold_at_start")
    var shouldFoldAtStart: Boolean? = false,

    var tagSize : Int = 0,

    @Expose
    @SerializedName("border_color")
    val borderColor: ColorData? = null,

    @Expose
    @SerializedName("left_image")
    val leftImageData: ImageData? = null,

    @Expose
    @SerializedName("border")
    override var border: Border? = null
) : ActionItemProvider, BgColorHolder, Serializable, RecyclerViewItemData
