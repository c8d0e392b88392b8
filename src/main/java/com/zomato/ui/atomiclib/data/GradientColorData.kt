package com.zomato.ui.atomiclib.data

import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.ColorUtils
import java.io.Serializable

/** A gradient of [colors], laid out along [orientation], optionally rounded and stroked. */
data class GradientColorData(
    @SerializedName("colors") @Expose
    val colors: List<ColorData>? = null,
    @SerializedName("corner_radius") @Expose
    @set:JvmName("setCornerRadiusValue")
    var cornerRadius: Float? = null,
    @SerializedName("orientation") @Expose
    val orientation: String? = null,
    @SerializedName("stroke_color") @Expose
    val strokeColor: ColorData? = null,
    @SerializedName("stroke_width") @Expose
    val strokeWidth: Int? = null
) : Serializable {

    /** Rounds the gradient's drawable by [radius] pixels from now on. */
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    /** The gradient as a drawable, with [fallbackColor] for colours that do not resolve. */
    fun getLinearGradientColorDrawable(
        context: Context,
        fallbackColor: Int = android.graphics.Color.TRANSPARENT,
        radius: Float? = null,
        orientation: GradientDrawable.Orientation? = null
    ): GradientDrawable {
        val resolved = colors?.map { ColorUtils.resolve(context, it) ?: fallbackColor }.orEmpty()
        val drawable = GradientDrawable(
            orientation ?: gradientOrientation(),
            when (resolved.size) {
                0 -> intArrayOf(fallbackColor, fallbackColor)
                1 -> intArrayOf(resolved[0], resolved[0])
                else -> resolved.toIntArray()
            }
        )
        (radius ?: cornerRadius)?.let { drawable.cornerRadius = it }
        val stroke = strokeColor?.let { ColorUtils.resolve(context, it) }
        if (stroke != null) drawable.setStroke(strokeWidth ?: 1, stroke)
        return drawable
    }

    /**
     * A left-to-right shader of the gradient's colours across [text] drawn at [textSize] px, for
     * the paint of a text view; null when fewer than two colours resolve. [textGradientData] gives the
     * typeface the text is measured in.
     */
    fun getGradientForText(
        context: Context,
        text: String,
        textSize: Float,
        textGradientData: com.zomato.ui.atomiclib.data.text.ZTextData?
    ): android.graphics.Shader? {
        val resolved = colors?.mapNotNull { ColorUtils.resolve(context, it) }.orEmpty()
        if (resolved.size < 2) return null
        val paint = android.graphics.Paint().apply {
            this.textSize = textSize
            textGradientData?.typeface?.let { typeface = it }
        }
        val width = paint.measureText(text).coerceAtLeast(1f)
        return android.graphics.LinearGradient(
            0f, 0f, width, 0f, resolved.toIntArray(), null, android.graphics.Shader.TileMode.CLAMP
        )
    }

    fun gradientOrientation(): GradientDrawable.Orientation = when (orientation?.lowercase()) {
        "top_to_bottom", "vertical" -> GradientDrawable.Orientation.TOP_BOTTOM
        "bottom_to_top" -> GradientDrawable.Orientation.BOTTOM_TOP
        "right_to_left" -> GradientDrawable.Orientation.RIGHT_LEFT
        "diagonal", "top_left_to_bottom_right" -> GradientDrawable.Orientation.TL_BR
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }
}
