/*
 * Groups border and background colors for a default state and an active state, each read by Gson
 * from its own JSON key.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * No property has a default value, so Kotlin callers must pass all four arguments, though each may
 * be null.
 */
data class ColorDataModel(

    @SerializedName("default_border_color")
    @Expose
    val defaultBorderColorData: ColorData?,

    @SerializedName("active_border_color")
    @Expose
    val activeBorderColorData: ColorData?,

    @SerializedName("default_bg_color")
    @Expose
    val defaultBgColorData: ColorData?,

    @SerializedName("active_bg_color")
    @Expose
    val activeBgColorData: ColorData?

): Serializable {
    /**
     * Lists all four colors in declaration order.
     */
    override fun toString(): String {
        return "ColorDataModel(defaultBorderColorData=" +
                "$defaultBorderColorData, activeBorderColorData=" +
                "$activeBorderColorData, defaultBgColorData=" +
                "$defaultBgColorData, activeBgColorData=" +
                "$activeBgColorData)"
    }
}
