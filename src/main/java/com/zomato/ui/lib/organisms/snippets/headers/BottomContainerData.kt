package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/** The bottom row of a header snippet: [rightButton] sits at its end. */
class BottomContainerData(
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null
) : Serializable
