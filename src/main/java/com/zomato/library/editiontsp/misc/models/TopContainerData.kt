/*
 * Describes the title and container styling of a top container through the HasTagData and
 * ContainerStyleData interfaces, and can be passed around as Serializable.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.ContainerStyleData
import java.io.Serializable

data class TopContainerData(
    @SerializedName("title")
    @Expose
    override val titleData: TextData?,

    @SerializedName("bg_color")
    @Expose
    override val bgColor: ColorData?,

    @SerializedName("border_color")
    @Expose
    override val borderColor: ColorData?,

    @SerializedName("corners")
    @Expose
    override var cornerRadiusModel: CornerRadiusData?,

    override var shouldShowMargin: Boolean?,

    override var hasElevation: Boolean?,

    override var cornerRadius: Int?,

    override val gradientColorData: GradientColorData?




) : HasTagData, ContainerStyleData, Serializable
