package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/** What the bottom of the menu shows: a text strip, a button, or both. */
data class BottomButtons(
    @Expose
    @SerializedName("action_text")
    val actionTextData: ActionTextData? = null,
    @Expose
    @SerializedName("action_button")
    val actionButtonData: ButtonData? = null
) : Serializable
