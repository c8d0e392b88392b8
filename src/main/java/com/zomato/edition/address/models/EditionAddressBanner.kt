package com.zomato.edition.address.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The banner at the top of the address page: a title and subtitle beside an image, on a coloured,
 * stroked card with the given corners.
 */
data class EditionAddressBanner(
    @SerializedName("title") @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subtitleData: TextData? = null,
    @SerializedName("image") @Expose
    val imageData: ImageData? = null,
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null,
    @SerializedName("stroke_color") @Expose
    val strokeColor: ColorData? = null,
    @SerializedName("corners") @Expose
    val cornerRadiusModel: CornerRadiusData? = null
) : Serializable
