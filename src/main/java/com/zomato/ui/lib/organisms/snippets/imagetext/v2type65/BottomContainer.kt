package com.zomato.ui.lib.organisms.snippets.imagetext.v2type65

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/** The strip at the bottom of an image-text snippet, with the button at its end. */
class BottomContainer(
    @Expose @SerializedName("end_button") val endButtonData: ButtonData? = null
) : Serializable
