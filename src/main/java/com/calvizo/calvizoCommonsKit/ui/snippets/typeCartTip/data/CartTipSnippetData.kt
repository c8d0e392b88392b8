package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import java.io.Serializable

/**
 * The tip row of the tip cart: a title and subtitle, the tip amounts to pick from, the tip picked
 * ([total], NaN while none is picked), a button and a reset button that clears the tip.
 */
data class CartTipSnippetData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("tip_buttons") val tipButtons: List<ZTipPillViewData>? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("reset_button") val resetButton: ButtonData? = null,
    @Expose @SerializedName("currency") val currency: String? = null,
    @Expose @SerializedName("total") var total: Double = Double.NaN
) : UniversalRvData, Serializable
