package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import java.io.Serializable

/**
 * The order page's rider tip snippet: a title and subtitle beside a left image, the tip amount
 * pills to pick from, and the button that gives the tip.
 */
data class RiderTipSnippetData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
    @Expose @SerializedName("tip_buttons") val tipButtons: List<ZTipPillViewData>? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null
) : UniversalRvData, Serializable
