package com.application.zomato.trBookingFlowV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/** The bottom of the table booking page: the button that books (its click action runs on tap). */
class BottomContainerData(
    @Expose @SerializedName("button") val buttonData: ButtonData? = null
) : Serializable
