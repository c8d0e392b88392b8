package com.zomato.ui.atomiclib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A button shown as a row of a list (e.g. a form's submit button). */
data class ButtonRvData(
    @SerializedName("button") @Expose
    val button: ButtonData? = null
) : UniversalRvData, Serializable
