package com.zomato.ui.atomiclib.data

import android.content.Context
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.ColorUtils
import java.io.Serializable

/**
 * A colour of the design system, named by its palette [type] ("red", "grey", ...) and [tint]
 * ("100" ... "900"), with an optional pair for the dark theme and an optional transparency.
 */
open class ColorData(
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("tint") @Expose
    val tint: String? = null,
    @SerializedName("dark_type") @Expose
    val darkType: String? = null,
    @SerializedName("dark_tint") @Expose
    val darkTint: String? = null,
    @SerializedName("transparency") @Expose
    var transparency: Double? = null,
    @SerializedName("alpha") @Expose
    var alpha: Double? = null
) : Serializable {

    /** The colour of palette [colorType] at tint [shade]. */
    constructor(colorType: String?, shade: String?) : this(type = colorType, tint = shade, darkType = null)

    /** This colour in [context], or [defaultColor] (transparent unless given) when it does not resolve. */
    fun getColor(context: Context?, defaultColor: Int = 0): Int = ColorUtils.resolve(context, this) ?: defaultColor

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorData) return false
        return type == other.type && tint == other.tint && darkType == other.darkType &&
            darkTint == other.darkTint && transparency == other.transparency && alpha == other.alpha
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (tint?.hashCode() ?: 0)
        result = 31 * result + (darkType?.hashCode() ?: 0)
        result = 31 * result + (darkTint?.hashCode() ?: 0)
        result = 31 * result + (transparency?.hashCode() ?: 0)
        result = 31 * result + (alpha?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ColorData(type=$type, tint=$tint, transparency=$transparency)"
}
