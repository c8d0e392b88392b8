package com.zomato.ui.atomiclib.data.text

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Font of a text: its weight [type] ("regular", "medium", "semibold", "bold", ...) and its size
 * step [textSize] ("050" ... "900").
 */
data class TextSizeData(
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("size") @Expose
    val textSize: String? = null
) : Serializable {
    /** The weight, under the name some callers read it by. */
    val weight: String?
        get() = type

    /** Same as [textSize]. */
    val size: String?
        get() = textSize
}

/**
 * A font given by the names some screens use: the weight [fontType] and the size step [size].
 * ([type] is the weight under its server name, and is [fontType] unless given.)
 */
fun TextSizeData(fontType: String?, size: String?, type: String? = fontType): TextSizeData =
    TextSizeData(type = type, textSize = size)
