package com.zomato.ui.atomiclib.data

import com.zomato.ui.atomiclib.data.interfaces.ImageDimensionInterface

/** An image shown at a fixed [width] and [height], in pixels. */
class SimpleImageDimension(private val width: Int, private val height: Int) : ImageDimensionInterface {
    override fun getWidth(): Int = width
    override fun getHeight(): Int = height
}
