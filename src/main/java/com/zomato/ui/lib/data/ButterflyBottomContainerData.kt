package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The bottom row of a butterfly view: a left and a right half, mirrored. */
data class ButterflyBottomContainerData(
    @Expose @SerializedName("left_container") val butterflyLeftContainer: ButterflyContainerData? = null,
    @Expose @SerializedName("right_container") val butterflyRightContainer: ButterflyContainerData? = null,
) : Serializable
