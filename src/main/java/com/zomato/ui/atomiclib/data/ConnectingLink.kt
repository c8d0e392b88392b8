package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The dashed line that links one timeline item to the next, drawn in [color]. */
data class ConnectingLink(
    @SerializedName("color") @Expose
    val color: ColorData? = null
) : Serializable
