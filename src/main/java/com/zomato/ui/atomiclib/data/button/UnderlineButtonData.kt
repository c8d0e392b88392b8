package com.zomato.ui.atomiclib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The underline of a text button: its [type] ("dashed" or a plain line) and stroke size. */
class UnderlineButtonData(
    @SerializedName("type") @Expose
    val type: String? = null
) : Serializable {
    /** Dimension resource of the stroke, when the screen sets one. */
    @Transient
    var strokeSizeRes: Int? = null
        private set

    fun setStrokeSize(dimenRes: Int) {
        strokeSizeRes = dimenRes
    }
}
