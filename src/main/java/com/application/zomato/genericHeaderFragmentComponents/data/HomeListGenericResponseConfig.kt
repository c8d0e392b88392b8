package com.application.zomato.genericHeaderFragmentComponents.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** How a generic header page looks: the background colour behind its list. */
class HomeListGenericResponseConfig(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable
