package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.atomiclib.data.image.ImageData

/** Data that carries a list of [images] to show together (e.g. an overlapping avatar row). */
interface ImageListProvider {
    val images: List<ImageData>?
}
