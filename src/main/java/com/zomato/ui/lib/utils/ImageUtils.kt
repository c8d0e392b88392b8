package com.zomato.ui.lib.utils

import android.content.Context
import com.zomato.ui.atomiclib.data.interfaces.ImageDimensionInterface

/** Sizes of images in list snippets. */
object ImageUtils {

    private class FixedImageDimension(private val width: Int, private val height: Int) : ImageDimensionInterface {
        override fun getWidth(): Int = width
        override fun getHeight(): Int = height
    }

    /**
     * The size of an image in a grid cell: the cell's width ([viewWidth] when the list measured
     * it, else [defaultWidth] in pixels) and the height that keeps [aspectRatio] (width / height).
     */
    @JvmStatic
    fun getGridImageDimension(context: Context, viewWidth: Int?, defaultWidth: Int, aspectRatio: Float): ImageDimensionInterface {
        val width = viewWidth?.takeIf { it > 0 } ?: defaultWidth
        val ratio = if (aspectRatio > 0f) aspectRatio else 1f
        return FixedImageDimension(width, (width / ratio).toInt())
    }
}
