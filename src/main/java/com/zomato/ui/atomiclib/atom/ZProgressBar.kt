package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ProgressBar
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ColorUtils

/** A horizontal progress bar whose progress and track colours come from ColorData. */
open class ZProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = false
        max = 100
    }

    fun setProgressColor(colorData: ColorData?) {
        ColorUtils.resolve(context, colorData)?.let { progressTintList = ColorStateList.valueOf(it) }
    }

    fun setBackGroundColor(color: Int) {
        progressBackgroundTintList = ColorStateList.valueOf(color)
    }

    /** The track colour from [colorData]; an unresolvable colour leaves the track as it is. */
    fun setBackGroundColor(colorData: ColorData) {
        ColorUtils.resolve(context, colorData)?.let { setBackGroundColor(it) }
    }

    /** Draws the progress as a gradient of [colors], on a track of the last colour, dimmed. */
    fun setGradientColor(colors: List<ColorData?>) {
        val resolved = colors.mapNotNull { ColorUtils.resolve(context, it) }
        if (resolved.isEmpty()) return
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            if (resolved.size == 1) intArrayOf(resolved[0], resolved[0]) else resolved.toIntArray()
        )
        val track = GradientDrawable().apply { setColor(ColorUtils.withAlpha(resolved.last(), 0.2f)) }
        val layers = LayerDrawable(arrayOf(track, ClipDrawable(gradient, Gravity.START, ClipDrawable.HORIZONTAL)))
        layers.setId(0, android.R.id.background)
        layers.setId(1, android.R.id.progress)
        progressTintList = null
        progressDrawable = layers
    }
}
