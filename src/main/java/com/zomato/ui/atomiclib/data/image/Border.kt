package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** A border drawn around a view: its stroke [width], [colors] (one, or several for a gradient) and corner [radius]. */
data class Border(
    @SerializedName("width") @Expose
    val width: Float? = null,
    @SerializedName("colors") @Expose
    val colors: ArrayList<ColorData>? = null,
    @SerializedName("radius") @Expose
    val radius: Float? = null,
    @SerializedName("config") @Expose
    val config: Config? = null
) : Serializable {
    /** How the stroke is drawn: its [type] ("solid" or "dashed"). */
    data class Config(
        @SerializedName("type") @Expose
        val type: String? = null
    ) : Serializable
}
