package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * The extras of the home bottom bar: an image shown at the bar's end, with its own click action.
 */
class BottomBarData(
    @SerializedName("trailing_image")
    @Expose
    val trailingImage: ImageData? = null
) : Serializable
