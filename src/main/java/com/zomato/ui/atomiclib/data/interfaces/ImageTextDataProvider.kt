package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/** Data with an image, a title and subtitles. */
interface ImageTextDataProvider {
    val imageData: ImageData?
    val titleData: TextData?
    val subtitleData: TextData?
    val subtitle2Data: TextData?
}
