package com.zomato.ui.atomiclib.data.interfaces

import java.io.Serializable

/** The size, in pixels, an image is shown at; image urls are sized for it. */
interface ImageDimensionInterface : Serializable {
    fun getWidth(): Int
    fun getHeight(): Int
}
