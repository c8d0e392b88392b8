package com.library.zomato.ordering.searchv14.goldtoggle

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * A view floating over a tab's footer (a timer pill on the cart, for example). The floating view
 * is a button whose text may be updated while it shows.
 */
data class TabFloatingViewData(
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("data")
    val floatingViewData: ButtonData? = null
) : Serializable
