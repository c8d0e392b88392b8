/*
 * Turns the gradient direction codes found in JSON into Android GradientDrawable orientations.
 * Gson maps "l_r", "t_b", "tl_br" and "tr_bl" onto the nested Orientation enum, and the companion
 * converter turns that enum value into the platform constant.
 */
package com.zomato.library.editiontsp.misc.models

import android.graphics.drawable.GradientDrawable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EditionGradient {

    companion object converter {
        fun toDrawableOrientation(orientation: Orientation?): GradientDrawable.Orientation {

            // A missing orientation falls back to top-to-bottom, so a gradient without an
            // orientation key renders vertically.
            if (orientation == null) {
                return GradientDrawable.Orientation.TOP_BOTTOM
            }

            // The when covers all four enum values with no else, so adding a value fails
            // compilation until it is mapped here.
            return when (orientation) {
                Orientation.LEFT_RIGHT -> GradientDrawable.Orientation.LEFT_RIGHT
                Orientation.TOP_BOTTOM -> GradientDrawable.Orientation.TOP_BOTTOM
                Orientation.TL_BR -> GradientDrawable.Orientation.TL_BR
                Orientation.TR_BL -> GradientDrawable.Orientation.TR_BL
            }
        }
    }

    enum class Orientation {
        @Expose
        @SerializedName("l_r")
        LEFT_RIGHT,

        @Expose
        @SerializedName("t_b")
        TOP_BOTTOM,

        @Expose
        @SerializedName("tl_br")
        TL_BR,

        @Expose
        @SerializedName("tr_bl")
        TR_BL
    }

}
