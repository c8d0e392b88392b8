package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A block of text of a success page section (amounts, tip, transaction id): a title and two subtitles. */
class ZomatoPayTextDetail(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null
) : Serializable

/** The header of a section card: a title and a subtitle under it. */
class ZomatoPayInfoHeader(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null
) : Serializable

/** The amount paid to the restaurant: texts above, on and below the amount, with an image or animation. */
class ZomatoPayResPayDetails(
    @Expose @SerializedName("pre_title") val preTitle: TextData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("show_animation") val showAnimation: Boolean? = null,
    @Expose @SerializedName("image") val image: ImageData? = null
) : Serializable

/** The "verify" row: a title and image with a button. */
class ZomatoPayVerifyData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null
) : Serializable

/** The saving the user made, shown with an animation of [animationType]. */
class ZomatoPayDiscountDetail(
    @Expose @SerializedName("animation_type") val animationType: String? = null,
    @Expose @SerializedName("text") val text: TextData? = null
) : Serializable
