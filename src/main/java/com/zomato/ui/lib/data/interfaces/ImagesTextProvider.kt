package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.atomiclib.data.image.ImageData

/** Data shown as a row of [images] next to its texts. */
interface ImagesTextProvider {
    val images: List<ImageData>?
}
