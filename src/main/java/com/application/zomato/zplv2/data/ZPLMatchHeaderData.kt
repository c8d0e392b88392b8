package com.application.zomato.zplv2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.ButterflyViewData
import java.io.Serializable

/**
 * The collapsing header of a match page: its gradient, the lottie behind it, title and subtitle,
 * the two-team info strip ([infoContainerData]) and what sits between the teams: rotating texts
 * ([overlayData]) or else an image ([middleImage]).
 */
class ZPLMatchHeaderData(
    @Expose @SerializedName("bg_gradient") val gradientBgData: GradientColorData? = null,
    @Expose @SerializedName("lottie") val lottieData: AnimationData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("info_container") val infoContainerData: ButterflyViewData? = null,
    @Expose @SerializedName("overlay_texts") val overlayData: List<TextData>? = null,
    @Expose @SerializedName("middle_image") val middleImage: ImageData? = null
) : Serializable
