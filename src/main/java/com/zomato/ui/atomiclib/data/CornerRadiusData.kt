/*
 * Holds four server flags naming which corners of a card are rounded; each flag is false when it
 * is absent from the JSON.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Which corners of a card are rounded. */
data class CornerRadiusData(
    @SerializedName("top_left") @Expose
    val isTopLeft: Boolean = false,
    @SerializedName("top_right") @Expose
    val isTopRight: Boolean = false,
    @SerializedName("bottom_right") @Expose
    val isBottomRight: Boolean = false,
    @SerializedName("bottom_left") @Expose
    val isBottomLeft: Boolean = false
) : Serializable {
    /**
     * True when at least one flag is set, so an all-false value rounds no corner.
     */
    val isRounded: Boolean
        get() = isTopLeft || isTopRight || isBottomRight || isBottomLeft
}
