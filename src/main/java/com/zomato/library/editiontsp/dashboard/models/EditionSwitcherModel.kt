package com.zomato.library.editiontsp.dashboard.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A two-way switcher row of the edition pages: a left and a right choice, each with its action. */
data class EditionSwitcherModel(
    @SerializedName("left_action")
    @Expose
    val leftAction: ButtonData? = null,
    @SerializedName("right_action")
    @Expose
    val rightAction: ButtonData? = null
) : UniversalRvData, Serializable
